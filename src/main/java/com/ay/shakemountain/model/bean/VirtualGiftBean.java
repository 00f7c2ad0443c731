/*
 * Holds one decoded page of virtual gifts: error and message, the last page number used for
 * paging, and each gift's id, image, name and gold price as strings.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class VirtualGiftBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * last_page is an int and is 0 when the key is missing.
         */
        private int last_page;
        private List<ListBean> list;

        public int getLast_page() { return last_page; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String virtual_id;
            private String img;
            private String name;
            private String gold;

            public String getVirtual_id() { return virtual_id; }
            public String getImg() { return img; }
            public String getName() { return name; }
            public String getGold() { return gold; }
        }
    }
}
