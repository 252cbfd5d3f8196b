/*
 * Bundles fourteen strings, from user and customer ids to beneficiary contact and address lines,
 * into one object. The constructor copies each argument into the private field of the same name,
 * and nothing else in the class reads or writes them.
 */
package com.example.chand.bankproject.Network.JsonRequest;

public class AddBeneficiaryTask {



    private String userName;
    private String function;
    private String customerId;
    private String corporateId;
    private String creditAccountNo;
    private String beneficaryIfsc;
    private String beneficaryName;
    private String beneficaryMobileNo;
    private String beneficaryEmailId;
    /**
     * amountLimit is kept as text, so any number format or range check is left to the caller;
     * nothing here parses it.
     */
    private String amountLimit;
    private String beneAddressLine1;
    private String beneAddressLine2;
    private String beneAddressLine3;
    private String deviceId;


    /**
     * Every parameter is a String, so swapped arguments still compile; null or empty values are
     * stored without checks.
     */
    public AddBeneficiaryTask(String userName, String function, String customerId, String corporateId, String creditAccountNo, String beneficaryIfsc, String beneficaryName, String beneficaryMobileNo, String beneficaryEmailId, String amountLimit, String beneAddressLine1, String beneAddressLine2, String beneAddressLine3, String deviceId){

        this.userName = userName;
        this.function = function;
        this.customerId = customerId;
        this.corporateId = corporateId;
        this.creditAccountNo = creditAccountNo;
        this.beneficaryIfsc = beneficaryIfsc;
        this.beneficaryName = beneficaryName;
        this.beneficaryMobileNo = beneficaryMobileNo;
        this.beneficaryEmailId = beneficaryEmailId;
        this.amountLimit = amountLimit;
        this.beneAddressLine1 = beneAddressLine1;
        this.beneAddressLine2 = beneAddressLine2;
        this.beneAddressLine3 = beneAddressLine3;
        this.deviceId = deviceId;

    }

}
