/*
 * Carries the four values of OtpRequestTask plus otpNo, in package-access fields that the
 * constructor sets and that other classes in this package can change.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class OtpValidationTask {

    String customerId;
    String accountNo;
    String requestType;
    String otpNo;
    String deviceId;


    public OtpValidationTask(String customerId, String accountNo, String requestType, String otpNo, String deviceId ){
        this.customerId = customerId;
        this.accountNo = accountNo;
        this.requestType = requestType;
        this.otpNo = otpNo;
        this.deviceId = deviceId;


    }


}
