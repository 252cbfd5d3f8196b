/*
 * Login answer: StatusResult's status and result, plus a token string.
 */
package com.example.chand.bankproject.Network.Model;

public class LoginResult extends StatusResult {
    private String token;

    public String getToken() {
        return token;
    }
}
