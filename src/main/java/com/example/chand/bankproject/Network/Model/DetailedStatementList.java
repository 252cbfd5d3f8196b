package com.example.chand.bankproject.Network.Model;

/**
 * The entries of one account between two dates, in the form of a mini statement.
 */
public class DetailedStatementList extends MiniStatementList {
}
