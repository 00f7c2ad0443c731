/*
 * Paged list of people: error, message, then data with last_page and entries holding uqid, avatar,
 * nickname, signature and four int fields.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class OneToOneStaffListBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int last_page;
        private List<ListBean> list;

        public int getLast_page() { return last_page; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String uqid;
            private String avatar;
            private String nickname;
            private String signature;
            /**
             * sex and is_online are ints, so an absent value reads as 0 and cannot be told apart
             * from a real 0.
             */
            private int sex;
            private int is_online;
            /**
             * timing_gold and voice_timing_gold are ints here but Strings in UserInfoBean, so
             * moving values between the two needs conversion.
             */
            private int timing_gold;
            private int voice_timing_gold;

            public String getUqid() { return uqid; }
            public String getAvatar() { return avatar; }
            public String getNickname() { return nickname; }
            public String getSignature() { return signature; }
            public int getSex() { return sex; }
            public int getIs_online() { return is_online; }
            public int getTiming_gold() { return timing_gold; }
            public int getVoice_timing_gold() { return voice_timing_gold; }
        }
    }
}
