/*
 * Holds the walletStatement answer: a data part with a list of statement lines, each an amount,
 * type and date kept as strings. Gson fills fields by exact name; an absent statement key leaves
 * the list null rather than empty.
 */
package com.disawarclub.matka.responseclass;

import java.util.List;

/**
 * The backend's wallet statement.
 */
public class DataWalletHistory {
    private String code;
    private String status;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Statement> statement;

        public List<Statement> getStatement() {
            return statement;
        }
    }

    public static class Statement {
        private String amount;
        private String type;
        private String date;

        public String getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        public String getDate() {
            return date;
        }
    }
}
