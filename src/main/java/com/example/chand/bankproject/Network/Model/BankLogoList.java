/*
 * Wraps one bank's name and logo in a nested object; getBankLogoResult gives null when that object
 * was never set.
 */
package com.example.chand.bankproject.Network.Model;

public class BankLogoList {
    private BankLogoResult bankLogoResult;

    public BankLogoResult getBankLogoResult() {
        return bankLogoResult;
    }

    /**
     * The logo is a Base64 image.
     */
    public static class BankLogoResult {
        private String logo;
        private String name;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}
