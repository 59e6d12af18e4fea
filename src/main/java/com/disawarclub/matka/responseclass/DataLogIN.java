/*
 * Carries the user answer that sendOtp, verifyUser, userDetails and updateProfile all return, so
 * one shape covers OTP, sign-in, profile reads and updates. Its data part holds a token, name,
 * email, bank details and three wallet mobile numbers; a given call may fill only some, leaving
 * the rest null. Gson fills fields by their exact names, so the snake_case spellings must match
 * the backend's keys.
 */
package com.disawarclub.matka.responseclass;

/**
 * The backend's answer about the user: sign-in, details and profile updates.
 */
public class DataLogIN {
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
        /**
         * Null whenever the answer omits the token key.
         */
        private String token;
        private String username;
        private String email;
        private String bank_account_no;
        private String bank_name;
        private String account_holder_name;
        private String ifsc_code;
        private String paytm_mobile_no;
        private String phonepe_mobile_no;
        private String gpay_mobile_no;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getBank_account_no() {
            return bank_account_no;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount_holder_name() {
            return account_holder_name;
        }

        public String getIfsc_code() {
            return ifsc_code;
        }

        public String getPaytm_mobile_no() {
            return paytm_mobile_no;
        }

        public String getPhonepe_mobile_no() {
            return phonepe_mobile_no;
        }

        public String getGpay_mobile_no() {
            return gpay_mobile_no;
        }
    }
}
