/*
 * Holds one page of users as a list plus a last_page int; each entry has uqid, avatar, nickname,
 * signature and an is_attention string.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class FanBean {
    private int last_page;
    private List<ListBean> list;

    public int getLast_page() { return last_page; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String uqid;
        private String avatar;
        private String nickname;
        private String signature;
        private String is_attention;

        public String getUqid() { return uqid; }
        public String getAvatar() { return avatar; }
        public String getNickname() { return nickname; }
        public String getSignature() { return signature; }
        public String getIs_attention() { return is_attention; }
        /**
         * The only setter here, so is_attention is the one field callers can change in place after
         * an entry is filled.
         */
        public void setIs_attention(String is_attention) { this.is_attention = is_attention; }
    }
}
