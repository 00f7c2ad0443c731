/*
 * Carries a data block with an int counter, a total_gold string and a list of entries that hold
 * only created_date.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class CheckRecordBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * A primitive int, so a missing value reads as 0 rather than null, unlike the Strings
         * beside it.
         */
        private int continuous;
        private String total_gold;
        private List<ListBean> list;

        public int getContinuous() { return continuous; }
        public String getTotal_gold() { return total_gold; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String created_date;

            public String getCreated_date() { return created_date; }
        }
    }
}
