/*
 * Paged list: data holds last_page and entries with real_id, goods image, name, description and
 * price, all as Strings.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class RealThingGiftBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int last_page;
        private List<ListBean> list;

        public int getLast_page() { return last_page; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /**
             * real_id is the only identifier on an entry, and it is kept as a String.
             */
            private String real_id;
            private String goods_img;
            private String name;
            private String desc;
            /**
             * price is text; a null or non-numeric value must be handled before any sum.
             */
            private String price;

            public String getReal_id() { return real_id; }
            public String getGoods_img() { return goods_img; }
            public String getName() { return name; }
            public String getDesc() { return desc; }
            public String getPrice() { return price; }
        }
    }
}
