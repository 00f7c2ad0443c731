/*
 * Response with error, message and a data block holding a single value String, null until set.
 */
package com.ay.shakemountain.model.bean;

public class UserPrivacyBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String value;

        public String getValue() { return value; }
    }
}
