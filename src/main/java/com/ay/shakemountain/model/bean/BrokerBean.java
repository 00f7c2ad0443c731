/*
 * Holds the broker reply: error and message strings plus a DataBean with a contact email and a
 * price.
 */
package com.ay.shakemountain.model.bean;

public class BrokerBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String contact_customer_email;
        /**
         * The price is stored as a String, so any arithmetic needs parsing first.
         */
        private String bebroker_price;

        public String getContact_customer_email() { return contact_customer_email; }
        public String getBebroker_price() { return bebroker_price; }
    }
}
