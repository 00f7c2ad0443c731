/*
 * Reads as a three-level tree: a response with error and message, a data block with two VIP
 * strings, and a list of entries with title, price and description. No code here assigns a field,
 * so each getter yields null until something outside the class fills it by reflection.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class BuyVipBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String user_vip;
        private String is_vip;
        private List<ListBean> list;

        public String getUser_vip() { return user_vip; }
        public String getIs_vip() { return is_vip; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String title;
            /**
             * Price stays text, so parse it before any arithmetic and handle null.
             */
            private String price;
            private String desc;

            public String getTitle() { return title; }
            public String getPrice() { return price; }
            public String getDesc() { return desc; }
        }
    }
}
