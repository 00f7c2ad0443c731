/*
 * Holds the about reply: error and message strings plus a DataBean whose content is one string; it
 * exposes getters only.
 */
package com.ay.shakemountain.model.bean;

public class AboutBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String content;

        public String getContent() { return content; }
    }
}
