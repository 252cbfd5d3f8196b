/*
 * Answer to a password reset: a result code and a message, read through getters.
 */
package com.example.chand.bankproject.Network.Model;

public class ResetPasswordResult {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
