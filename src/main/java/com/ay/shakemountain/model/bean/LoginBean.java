/*
 * Read-only holder for a server reply with an error, a message and a data part carrying a user's
 * uqid and shakeid; there are no setters, so the values are set from outside.
 */
package com.ay.shakemountain.model.bean;

public class LoginBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String uqid;
        private String shakeid;

        public String getUqid() { return uqid; }
        public String getShakeid() { return shakeid; }
    }
}
