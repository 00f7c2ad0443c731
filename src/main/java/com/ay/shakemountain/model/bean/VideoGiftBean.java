/*
 * Holds one decoded response about video gifts. It has an error and message pair, a balance_gold
 * value and one entry per gift. Every field has only a getter, so callers can read what the
 * response filled in but cannot change it.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class VideoGiftBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * balance_gold, had_number and gold are strings, so a caller must parse them before any
         * arithmetic. Each is null when its key is missing from the response.
         */
        private String balance_gold;
        private List<ListBean> list;

        public String getBalance_gold() { return balance_gold; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String id;
            private String img;
            private String name;
            private String had_number;
            private String gold;

            public String getId() { return id; }
            public String getImg() { return img; }
            public String getName() { return name; }
            public String getHad_number() { return had_number; }
            public String getGold() { return gold; }
        }
    }
}
