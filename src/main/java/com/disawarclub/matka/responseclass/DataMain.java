/*
 * Holds the addCoins answer: a transaction id, the gateway name and one key, token or URL per
 * gateway type, all strings that Gson fills by field name. Only the parts the backend sends are
 * set and the rest stay null, so a caller should pick by gateway before reading a key.
 */
package com.disawarclub.matka.responseclass;

/**
 * The backend's answer to an add-coins order: the order and the gateway that takes it.
 */
public class DataMain {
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
        private String txn_id;
        private String gateway;
        private String pay0_key;
        private String payment_url;
        private String imb_token;
        private String ekqr_api_key;

        public String getTxn_id() {
            return txn_id;
        }

        public String getGateway() {
            return gateway;
        }

        public String getPay0_key() {
            return pay0_key;
        }

        public String getPayment_url() {
            return payment_url;
        }

        public String getImb_token() {
            return imb_token;
        }

        public String getEkqr_api_key() {
            return ekqr_api_key;
        }
    }
}
