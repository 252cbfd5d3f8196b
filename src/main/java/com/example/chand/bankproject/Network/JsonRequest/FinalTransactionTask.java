/*
 * Carries five strings set by the constructor; the package-access fields let other classes in this
 * package reassign them after construction.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class FinalTransactionTask {

    String userName;
    String id;
    String requestType;
    String otpNo;
    String deviceId;


    public FinalTransactionTask(String userName, String id, String requestType, String otpNo, String deviceId){
        this.userName = userName;
        this.id = id;
        this.requestType = requestType;
        this.otpNo = otpNo;
        this.deviceId = deviceId;

    }
}
