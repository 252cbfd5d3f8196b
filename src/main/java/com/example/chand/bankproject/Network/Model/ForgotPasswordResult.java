/*
 * Answer to a forgotten-password request, with StatusResult's status and result only.
 */
package com.example.chand.bankproject.Network.Model;

public class ForgotPasswordResult extends StatusResult {
}
