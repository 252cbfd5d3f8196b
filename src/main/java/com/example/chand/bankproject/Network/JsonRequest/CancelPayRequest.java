/*
 * Carries four strings set by the constructor; the fields have package access, so other classes in
 * this package can still change them.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class CancelPayRequest {


    String userName;
    String deviceId;
    String requestType;
    String requestNo;

    public CancelPayRequest(String userName, String deviceId, String requestType, String requestNo){

        this.userName = userName;
        this.deviceId = deviceId;
        this.requestType = requestType;
        this.requestNo = requestNo;

    }
}
