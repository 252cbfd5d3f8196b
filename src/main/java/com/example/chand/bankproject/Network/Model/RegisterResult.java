/*
 * Answer to registration, with StatusResult's status and result only.
 */
package com.example.chand.bankproject.Network.Model;

public class RegisterResult extends StatusResult {
}
