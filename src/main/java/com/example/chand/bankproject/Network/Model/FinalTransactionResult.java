/*
 * Answer to the final transfer step, with StatusResult's status and result only.
 */
package com.example.chand.bankproject.Network.Model;

public class FinalTransactionResult extends StatusResult {
}
