/*
 * Holds nine strings copied unchanged by the constructor, with account number first and device id
 * last.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class StopPayRequestTasks {


    private String accountNo;
    private String userName;
    private String requestDate;
    /**
     * The cheque range is two strings; nothing here checks that they are numeric or that
     * startChequeNo is not after endChequeNo.
     */
    private String startChequeNo;
    private String endChequeNo;
    private String stopReason;
    private String chequeSeriesType;
    private String acType;
    private String deviceId;

    /**
     * With nine String parameters, swapped arguments still compile.
     */
    public StopPayRequestTasks(String accountNo, String userName, String requestDate, String startChequeNo, String endChequeNo, String stopReason, String chequeSeriesType, String acType, String deviceId){

        this.accountNo = accountNo;
        this.userName = userName;
        this.requestDate = requestDate;
        this.startChequeNo = startChequeNo;
        this.endChequeNo = endChequeNo;
        this.stopReason = stopReason;
        this.chequeSeriesType = chequeSeriesType;
        this.acType = acType;
        this.deviceId = deviceId;


    }

}
