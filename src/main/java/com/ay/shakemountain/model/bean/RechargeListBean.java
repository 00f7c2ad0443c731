/*
 * Balance plus a list of options, each with id, gold and price strings and a select flag that
 * callers can toggle.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class RechargeListBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String balance;
        private List<ListBean> list;

        public String getBalance() { return balance; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String id;
            private String gold;
            private String price;
            /**
             * select starts false and changes only through setSelect; nothing here keeps just one
             * entry selected, so a caller wanting a single choice must clear the others itself.
             */
            private boolean select;

            public String getId() { return id; }
            public String getGold() { return gold; }
            public String getPrice() { return price; }
            public boolean isSelect() { return select; }
            public void setSelect(boolean select) { this.select = select; }
        }
    }
}
