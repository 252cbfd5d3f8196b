package com.example.chand.bankproject.Network.Model;

/**
 * Success is told by the message text alone.
 */
public class PinGeneratResult {
    private String message;

    public String getMessage() {
        return message;
    }
}
