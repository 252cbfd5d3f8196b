/*
 * Answer to a stop-payment request, carrying only its result text.
 */
package com.example.chand.bankproject.Network.Model;

public class StopPaymentResult {
    private String result;

    public String getResult() {
        return result;
    }
}
