/*
 * Carries ten strings, from debit and credit accounts to beneficiary details, remarks and request
 * type, all set by the constructor. The fields have package access, so classes in this package can
 * read or change them.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class IMPSTask {


    String userName;
    String debitAccountNo;
    String creditAccountNo;
    /**
     * amount stays a String, so no numeric parsing or range check happens here.
     */
    String amount;
    String beneficaryIfsc;
    String beneficaryName;
    String beneficaryMobileNo;
    String remarks;
    String transcationRequestType;
    String deviceId;

    public IMPSTask(String userName, String debitAccountNo, String creditAccountNo, String amount, String beneficaryIfsc, String beneficaryName, String beneficaryMobileNo, String remarks, String transcationRequestType, String deviceId ){
        this.userName = userName;
        this.debitAccountNo = debitAccountNo;
        this.creditAccountNo = creditAccountNo;
        this.amount = amount;
        this.beneficaryIfsc = beneficaryIfsc;
        this.beneficaryName = beneficaryName;
        this.beneficaryMobileNo = beneficaryMobileNo;
        this.remarks = remarks;
        this.transcationRequestType = transcationRequestType;
        this.deviceId = deviceId;
    }


}
