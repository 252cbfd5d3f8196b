/*
 * Holds a customer id, account number and device id, each copied unchanged by the constructor with
 * no validation.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class RegisterationTask {



    private String customerId;
    private String accountNo;
    private String deviceId;

    public RegisterationTask(String customerId, String accountNo, String deviceId){

        this.customerId = customerId;
        this.accountNo = accountNo;
        this.deviceId = deviceId;


    }
}
