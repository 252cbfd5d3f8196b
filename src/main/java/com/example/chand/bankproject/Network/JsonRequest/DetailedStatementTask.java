/*
 * Holds a user name, account number, date range and device id, all stored as given.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class DetailedStatementTask {


    private String userName;
    private String accountNo;
    /**
     * The dates are plain strings; neither their format nor whether fromDate precedes toDate is
     * checked here.
     */
    private String fromDate;
    private String toDate;
    private String deviceId;

    public DetailedStatementTask(String userName, String accountNo, String fromDate, String toDate, String deviceId){

        this.userName = userName;
        this.accountNo = accountNo;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.deviceId = deviceId;

    }

}
