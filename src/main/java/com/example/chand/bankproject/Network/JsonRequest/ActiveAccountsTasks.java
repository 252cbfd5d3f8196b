/*
 * Pairs a user name with a device id, both set only by the constructor.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class ActiveAccountsTasks {



    private String userName;
    private String deviceId;

    public ActiveAccountsTasks(String userName, String deviceId){
        this.userName = userName;
        this.deviceId = deviceId;
    }

}
