/*
 * Pairs a customer id with a device id, both stored unchanged by the constructor.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class ForgotUsernameTask {



    private String customerId;
    private String deviceId;

    public ForgotUsernameTask(String customerId, String deviceId){

        this.customerId = customerId;
        this.deviceId = deviceId;
    }


}
