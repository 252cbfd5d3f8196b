/*
 * Holds four strings, including a password and a request type, each stored unchanged by the
 * constructor without null or empty checks.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class ForgotPinTasks {


    private String userName;
    private String password;
    private String requestType;
    private String deviceId;

    public ForgotPinTasks(String userName, String password, String requestType, String deviceId){
        this.userName = userName;
        this.password = password;
        this.requestType = requestType;
        this.deviceId = deviceId;
    }

}
