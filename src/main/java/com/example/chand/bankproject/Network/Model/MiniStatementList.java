/*
 * Holds one account's statement lines (date, narration, amount and balance, all as strings) with a
 * result code and message beside them; DetailedStatementList reuses this shape.
 */
package com.example.chand.bankproject.Network.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Statement entries of one account; result is "200" when there are any, else message says why.
 */
public class MiniStatementList {
    private String result;
    private String message;
    /**
     * Starts as an empty list, so an instance whose list was never set gives an empty list rather
     * than null.
     */
    private List<MiniStat> miniStat = new ArrayList<>();

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<MiniStat> getMiniStat() {
        return miniStat;
    }

    public static class MiniStat {
        private String date;
        private String narration;
        private String amount;
        private String balance;

        public String getDate() {
            return date;
        }

        public String getNarration() {
            return narration;
        }

        public String getAmount() {
            return amount;
        }

        public String getBalance() {
            return balance;
        }
    }
}
