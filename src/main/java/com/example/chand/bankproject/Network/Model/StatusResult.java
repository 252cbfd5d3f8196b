package com.example.chand.bankproject.Network.Model;

/**
 * The answer most paths give: a status such as "200", and the result text to show.
 */
public class StatusResult {
    private String status;
    private String result;

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
