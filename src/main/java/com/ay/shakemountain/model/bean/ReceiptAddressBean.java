/*
 * List of entries with error and message; each holds an int shipping_id plus name, mobile and
 * show_address Strings.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class ReceiptAddressBean {
    private String error;
    private String message;
    private List<DataBean> data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * An int id, so an absent value reads as 0 and is indistinguishable from a real id of 0.
         */
        private int shipping_id;
        private String name;
        private String mobile;
        private String show_address;

        public int getShipping_id() { return shipping_id; }
        public String getName() { return name; }
        public String getMobile() { return mobile; }
        public String getShow_address() { return show_address; }
    }
}
