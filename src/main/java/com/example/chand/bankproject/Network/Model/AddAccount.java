/*
 * Carries the seven strings of one positive-pay entry, set once in the constructor and never
 * changed here.
 */
package com.example.chand.bankproject.Network.Model;

/**
 * A positive-pay instrument as the user enters it.
 */
public class AddAccount {
    private String userName;
    private String deviceId;
    private String accountNo;
    private String chequeNo;
    /**
     * The date and amount are kept as the text the caller gives; nothing here parses or checks
     * them.
     */
    private String chequeDate;
    private String amount;
    private String payeeName;

    public AddAccount(String userName, String deviceId, String accountNo, String chequeNo, String chequeDate, String amount, String payeeName) {
        this.userName = userName;
        this.deviceId = deviceId;
        this.accountNo = accountNo;
        this.chequeNo = chequeNo;
        this.chequeDate = chequeDate;
        this.amount = amount;
        this.payeeName = payeeName;
    }
}
