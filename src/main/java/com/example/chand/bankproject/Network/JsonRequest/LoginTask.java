/*
 * Holds five strings copied unchanged by the constructor.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class LoginTask {


    private String userName;
    private String password;
    private String loginMode;
    private String deviceId;
    private String mobilePin;



    /**
     * In the argument order, deviceId comes before mobilePin; because all five parameters are
     * Strings, a swap still compiles.
     */
    public LoginTask(String userName, String password, String loginMode, String deviceId, String mobilePin ) {
        this.userName = userName;
        this.password = password;
        this.loginMode = loginMode;
        this.deviceId = deviceId;
        this.mobilePin = mobilePin;

    }


}
