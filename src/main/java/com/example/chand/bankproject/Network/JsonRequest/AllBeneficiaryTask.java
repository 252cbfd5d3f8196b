/*
 * Holds a user name, customer id, corporate id and device id, each copied unchanged from the
 * constructor with no null or empty checks.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class AllBeneficiaryTask {


    private String userName;
    private String customerId;
    private String corporateId;
    private String deviceId;


    public AllBeneficiaryTask(String userName, String customerId, String corporateId, String deviceId){


        this.userName = userName;
        this.customerId = customerId;
        this.corporateId = corporateId;
        this.deviceId = deviceId;
    }
}
