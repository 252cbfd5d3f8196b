/*
 * Holds a user name, password, mobile pin and device id; the constructor stores each as given,
 * with no format check on the pin.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class GeneratePinTasks {


    private String userName;
    private String password;
    private String mobilePin;
    private String deviceId;

    public GeneratePinTasks(String userName, String password, String mobilePin, String deviceId){
        this.userName = userName;
        this.password = password;
        this.mobilePin = mobilePin;
        this.deviceId = deviceId;

    }

}
