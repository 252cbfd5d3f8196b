/*
 * Holds a user name, account number and device id, each stored unchanged by the constructor
 * without checks.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class MiniStatementTask {



    private String userName;
    private String accountNo;
    private String deviceId;

    public MiniStatementTask(String userName, String accountNo, String deviceId){
        this.userName = userName;
        this.accountNo = accountNo;
        this.deviceId = deviceId;
    }

}
