/*
 * Carries only an error string and a message string for callers to read.
 */
package com.ay.shakemountain.model.bean;

public class MoreCommentBean {
    private String error;
    private String message;

    public String getError() { return error; }
    public String getMessage() { return message; }

    public static class DataBean {
        public static class ListBean {}
    }
}
