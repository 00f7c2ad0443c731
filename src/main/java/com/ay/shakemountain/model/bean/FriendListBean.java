/*
 * Response with error and message plus a list of users; each user holds uqid, avatar, nickname and
 * signature as Strings.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class FriendListBean {
    private String error;
    private String message;
    /**
     * A list held directly, not wrapped in a data object; it is null when unset, so check it
     * before iterating.
     */
    private List<DataBean> data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String uqid;
        private String avatar;
        private String nickname;
        private String signature;

        public String getUqid() { return uqid; }
        public String getAvatar() { return avatar; }
        public String getNickname() { return nickname; }
        public String getSignature() { return signature; }
    }
}
