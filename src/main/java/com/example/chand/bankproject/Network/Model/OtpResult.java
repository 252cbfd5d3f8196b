package com.example.chand.bankproject.Network.Model;

/**
 * The answer of both OTP paths: result is "200" when the code was sent or matched.
 */
public class OtpResult {
    private String result;

    public String getResult() {
        return result;
    }
}
