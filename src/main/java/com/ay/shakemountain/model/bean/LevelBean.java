/*
 * A list of levels, each with icon URL, name, gold and exp strings, beside error and message.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class LevelBean {
    private String error;
    private String message;
    private List<DataBean> data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String icon_url;
        private String name;
        /**
         * gold and exp arrive as text, so comparing levels numerically needs parsing first.
         */
        private String gold;
        private String exp;

        public String getIcon_url() { return icon_url; }
        public String getName() { return name; }
        public String getGold() { return gold; }
        public String getExp() { return exp; }
    }
}
