/*
 * Holds the active-accounts response: a list of accounts, each with a number, type, amount, branch
 * and customer id as strings, read only through getters.
 */
package com.example.chand.bankproject.Network.Model;

import java.util.List;

public class ActiveAccountsList {
    private List<Account> accountList;

    public List<Account> getAccountList() {
        return accountList;
    }

    public static class Account {
        private String accountNumber;
        /**
         * DashboardBean.getAccountsList copies this into AccountCode at the same index as the
         * account number it adds after the prompt.
         */
        private String accountType;
        private String amount;
        private String branch;
        private String customerID;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAmount() {
            return amount;
        }

        public String getBranch() {
            return branch;
        }

        public String getCustomerID() {
            return customerID;
        }
    }
}
