/*
 * Holds the six strings given to the constructor, with customer and account details first and
 * device id last.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class CreateUserTask {


    private String customerId;
    private String accountNo;
    private String userName;
    private String password;
    /**
     * password and confirmPassword are stored separately and never compared here, so any match
     * check must happen before construction.
     */
    private String confirmPassword;
    private String deviceId;


    public CreateUserTask( String customerId, String accountNo, String userName, String password, String confirmPassword, String deviceId) {

        this.customerId = customerId;
        this.accountNo = accountNo;
        this.userName = userName;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.deviceId = deviceId;
    }





}
