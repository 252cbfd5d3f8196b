/*
 * Holds a user name, password, confirmPassword and device id as given; the two passwords are not
 * compared here.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class ResetPasswordTask {


    private String userName;
    private String password;
    private String confirmPassword;
    private String deviceId;


    public ResetPasswordTask(String userName, String password, String confirmPassword, String deviceId){
        this.userName = userName;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.deviceId = deviceId;
    }
}
