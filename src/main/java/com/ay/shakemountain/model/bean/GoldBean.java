/*
 * Describes a balance response: two balance strings, gold and dou_gold, and a list of entries,
 * each with iidd, description, time, funds_type and its own gold amount.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class GoldBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Shares the name gold with the per-entry field below; the two are separate values on
         * different levels of the tree.
         */
        private String gold;
        private String dou_gold;
        private List<ListBean> list;

        public String getGold() { return gold; }
        public String getDou_gold() { return dou_gold; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String iidd;
            private String desc;
            private String created_at;
            /**
             * funds_type is kept as raw text, and nothing here maps it to a meaning.
             */
            private String funds_type;
            private String gold;

            public String getIidd() { return iidd; }
            public String getDesc() { return desc; }
            public String getCreated_at() { return created_at; }
            public String getFunds_type() { return funds_type; }
            public String getGold() { return gold; }
        }
    }
}
