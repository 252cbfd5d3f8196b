/*
 * Answer to a forgotten-username request, carrying only its result text.
 */
package com.example.chand.bankproject.Network.Model;

public class ForgotUsernameResult {
    private String result;

    public String getResult() {
        return result;
    }
}
