/*
 * Carries only an error string and a message string, both read-only.
 */
package com.ay.shakemountain.model.bean;

public class EditUserInfoBean {
    private String error;
    private String message;

    public String getError() { return error; }
    public String getMessage() { return message; }
}
