package com.example.chand.bankproject.Network.Model;

public class AddBeneficiaryResult {
    private String status;
    private String result;

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
