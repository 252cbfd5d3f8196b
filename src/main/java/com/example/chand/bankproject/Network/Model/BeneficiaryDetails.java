/*
 * Holds one beneficiary as seven strings (account, IFSC, name, mobile, email, amount limit and
 * first address line), read only through getters.
 */
package com.example.chand.bankproject.Network.Model;

/**
 * One stored beneficiary, under the names AddBeneficiaryTask sends.
 */
public class BeneficiaryDetails {
    private String creditAccountNo;
    private String beneficaryIfsc;
    /**
     * These field names match the keys BeneficiaryTest reads from the server's stored records,
     * such as beneficaryName, so keep the two in step.
     */
    private String beneficaryName;
    private String beneficaryMobileNo;
    private String beneficaryEmailId;
    private String amountLimit;
    private String beneAddressLine1;

    public String getCreditAccountNo() {
        return creditAccountNo;
    }

    public String getBeneficaryIfsc() {
        return beneficaryIfsc;
    }

    public String getBeneficaryName() {
        return beneficaryName;
    }

    public String getBeneficaryMobileNo() {
        return beneficaryMobileNo;
    }

    public String getBeneficaryEmailId() {
        return beneficaryEmailId;
    }

    public String getAmountLimit() {
        return amountLimit;
    }

    public String getBeneAddressLine1() {
        return beneAddressLine1;
    }
}
