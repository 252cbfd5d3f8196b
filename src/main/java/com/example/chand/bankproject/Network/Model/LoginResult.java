package com.example.chand.bankproject.Network.Model;

public class LoginResult {
    private String status;
    private String result;
    private String token;

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }
}
