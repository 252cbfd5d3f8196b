/*
 * Answer to a PIN change, with a status and message of its own rather than StatusResult's fields.
 */
package com.example.chand.bankproject.Network.Model;

public class PinUpdateResult {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
