/*
 * Holds six strings, including a password, otpNo and mobilePin, each stored unchanged by the
 * constructor.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class UpdatePinTasks {


    private String userName;
    private String password;
    private String otpNo;
    private String requestType;
    private String mobilePin;
    private String deviceId;

    /**
     * No null, empty or format check is made on any argument, and because every parameter is a
     * String, a swapped argument still compiles.
     */
    public UpdatePinTasks(String userName, String password, String otpNo, String requestType, String mobilePin, String deviceId ){

        this.userName = userName;
        this.password = password;
        this.otpNo = otpNo;
        this.requestType = requestType;
        this.mobilePin = mobilePin;
        this.deviceId = deviceId;

    }

}
