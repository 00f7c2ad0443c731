/*
 * Holds a decoded list of withdrawal amounts: error and message, then one entry per price string.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class WithDrawListBean {
    private String error;
    private String message;
    private List<DataBean> data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String price;
        /**
         * select is false when absent. Its setter lets a list mark the chosen amount on the entry
         * itself.
         */
        private boolean select;

        public String getPrice() { return price; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
