/*
 * Holds a user name, a code and a device id, each stored unchanged by the constructor.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class MasterListTasks {



    private String userName;
    private String code;
    private String deviceId;

    public MasterListTasks(String userName, String code, String deviceId){
        this.userName = userName;
        this.code = code;
        this.deviceId = deviceId;
    }
}
