/*
 * Holds a customer id, user name and device id copied from the constructor.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class ForgotPasswordTask {

    private String customerId;
    private String userName;
    private String deviceId;

    /**
     * Takes userName before customerId, which is the reverse of the field order.
     */
    public ForgotPasswordTask(String userName, String customerId, String deviceId){
        this.customerId  = customerId;
        this.userName = userName;
        this.deviceId = deviceId;
    }


}
