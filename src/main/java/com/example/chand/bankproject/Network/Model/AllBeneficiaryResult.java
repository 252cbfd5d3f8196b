/*
 * Lists a customer's stored beneficiaries with a result and a message; the list stays null when
 * nothing sets it.
 */
package com.example.chand.bankproject.Network.Model;

import java.util.List;

public class AllBeneficiaryResult {
    private String result;
    private String message;
    private List<BeneficiaryDetails> list;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<BeneficiaryDetails> getList() {
        return list;
    }
}
