/*
 * Pairs a user name with a device id, both stored unchanged by the constructor.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class BankLogoTasks {


    private String userName;
    private String deviceId;

    public BankLogoTasks(String userName, String deviceId){
        this.userName = userName;
        this.deviceId = deviceId;
    }
}
