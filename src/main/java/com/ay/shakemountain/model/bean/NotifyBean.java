/*
 * A flat list of notices, each with title, time_humans, content, type, is_del and ext, all as
 * Strings.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class NotifyBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String title;
        private String time_humans;
        private String content;
        private String type;
        /**
         * is_del and type are text, so any check compares strings rather than booleans or numbers.
         */
        private String is_del;
        private String ext;

        public String getTitle() { return title; }
        public String getTime_humans() { return time_humans; }
        public String getContent() { return content; }
        public String getType() { return type; }
        public String getIs_del() { return is_del; }
        public String getExt() { return ext; }
    }
}
