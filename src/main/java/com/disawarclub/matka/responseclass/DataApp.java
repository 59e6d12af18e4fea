/*
 * Holds the app details answer that appDetails returns, filled by Gson through the converter that
 * ApiConfig installs. Beside the code, status and message strings, it nests a Data part with the
 * marquee text, contact details and three banner image strings. Gson matches the snake_case field
 * names to JSON keys, so renaming a field stops it filling without an error, and any key absent
 * from the answer leaves its field null.
 */
package com.disawarclub.matka.responseclass;

/**
 * The backend's app details answer.
 */
public class DataApp {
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

    /**
     * Null when the answer has no data object, so check it before reading banners or contacts.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private String banner_marquee;
        private ContactDetails contact_details;
        private BannerImage banner_image;

        public String getBanner_marquee() {
            return banner_marquee;
        }

        public ContactDetails getContact_details() {
            return contact_details;
        }

        public BannerImage getBanner_image() {
            return banner_image;
        }
    }

    public static class ContactDetails {
        private String mobile_no_1;
        private String telegram_channel_link;
        private String whatsapp_no;
        private String email_1;

        public String getMobile_no_1() {
            return mobile_no_1;
        }

        public String getTelegram_channel_link() {
            return telegram_channel_link;
        }

        public String getWhatsapp_no() {
            return whatsapp_no;
        }

        public String getEmail_1() {
            return email_1;
        }
    }

    public static class BannerImage {
        private String banner_img_1;
        private String banner_img_2;
        private String banner_img_3;

        public String getBanner_img_1() {
            return banner_img_1;
        }

        public String getBanner_img_2() {
            return banner_img_2;
        }

        public String getBanner_img_3() {
            return banner_img_3;
        }
    }
}
