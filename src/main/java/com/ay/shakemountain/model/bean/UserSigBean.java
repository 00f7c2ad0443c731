/*
 * Response with error and message plus a data block holding sig and signature, two distinct
 * Strings read through separate getters.
 */
package com.ay.shakemountain.model.bean;

public class UserSigBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String sig;
        private String signature;

        public String getSig() { return sig; }
        public String getSignature() { return signature; }
    }
}
