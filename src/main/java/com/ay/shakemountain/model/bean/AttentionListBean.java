/*
 * Holds a list of followed users, each with id, avatar, name, signature and follow flag; unlike
 * the other beans here, it has no error or message field.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class AttentionListBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String uqid;
        private String avatar;
        private String nickname;
        private String signature;
        /**
         * The follow flag is a String, not a boolean, so callers compare its text.
         */
        private String is_attenty;

        public String getUqid() { return uqid; }
        public String getAvatar() { return avatar; }
        public String getNickname() { return nickname; }
        public String getSignature() { return signature; }
        public String getIs_attenty() { return is_attenty; }
    }
}
