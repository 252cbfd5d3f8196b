/*
 * Holds six strings copied unchanged by the constructor, with account number first and device id
 * last.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class CheckBookRequestTask {


    private String accountNo;
    private String userName;
    /**
     * The counts and the date stay as text; nothing here parses or range-checks them, so their
     * format is up to the caller.
     */
    private String noOfBook;
    private String noOfLeaves;
    private String requestDate;
    private String deviceId;

    public CheckBookRequestTask(String accountNo, String userName, String noOfBook, String noOfLeaves, String requestDate, String deviceId ) {
        this.accountNo = accountNo;
        this.userName = userName;
        this.noOfBook = noOfBook;
        this.noOfLeaves = noOfLeaves;
        this.requestDate = requestDate;
        this.deviceId = deviceId;
    }
}
