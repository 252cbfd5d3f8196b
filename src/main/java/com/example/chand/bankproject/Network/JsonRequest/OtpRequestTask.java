/*
 * Carries a customer id, account number, request type and device id in package-access fields set
 * by the constructor.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class OtpRequestTask {

    String customerId;
    String accountNo;
    String requestType;
    String deviceId;

    public OtpRequestTask(String customerId, String accountNo, String requestType, String deviceId ){

        this.customerId = customerId;
        this.accountNo = accountNo;
        this.requestType = requestType;
        this.deviceId = deviceId;

    }


}
