/*
 * Answer to a cheque-book request, carrying only its result text.
 */
package com.example.chand.bankproject.Network.Model;

public class CheckBookRequestResult {
    private String result;

    public String getResult() {
        return result;
    }
}
