/*
 * Holds a user name, request type, otpNo and device id, each copied unchanged by the constructor
 * without null or empty checks.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class ValidateDeviceTasks {


    private String userName;
    private String requestType;
    private String otpNo;
    private String deviceId;

    public ValidateDeviceTasks(String userName, String requestType, String otpNo, String deviceId){
        this.userName = userName;
        this.requestType = requestType;
        this.otpNo = otpNo;
        this.deviceId = deviceId;
    }
}
