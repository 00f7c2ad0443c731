/*
 * A response whose data is a single String rather than an object, beside error and message.
 */
package com.ay.shakemountain.model.bean;

public class OrderBean {
    private String error;
    private String message;
    private String data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public String getData() { return data; }
}
