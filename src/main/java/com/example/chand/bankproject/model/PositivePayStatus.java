package com.example.chand.bankproject.model;

/**
 * One positive-pay instrument; status is a one-letter code such as "E" (entered) or "C" (cancelled).
 */
public class PositivePayStatus {
    private int id;
    private String accountNo;
    private String chequeNo;
    private String amount;
    private String status;

    public int getId() {
        return id;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
