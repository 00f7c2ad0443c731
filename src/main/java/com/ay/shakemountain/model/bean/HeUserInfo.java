/*
 * Profile response for one user: error and message, then a data block of display fields, counters
 * and an is_attention flag. Counters and the flag are Strings, so callers must parse them; only
 * sex is numeric.
 */
package com.ay.shakemountain.model.bean;

public class HeUserInfo {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String avatar;
        private String icon;
        private String grade_name;
        private String signature;
        private String nickname;
        private String shakeid;
        /**
         * sex is an int here, reading 0 when absent, while UserInfoBean keeps the same name as a
         * String.
         */
        private int sex;
        private String fan_number;
        /**
         * liked_count and like_count are distinct fields with distinct getters, not aliases of one
         * value.
         */
        private String liked_count;
        private String attenty_number;
        private String is_attention;
        private String video_count;
        private String like_count;

        public String getAvatar() { return avatar; }
        public String getIcon() { return icon; }
        public String getGrade_name() { return grade_name; }
        public String getSignature() { return signature; }
        public String getNickname() { return nickname; }
        public String getShakeid() { return shakeid; }
        public int getSex() { return sex; }
        public String getFan_number() { return fan_number; }
        public String getLiked_count() { return liked_count; }
        public String getAttenty_number() { return attenty_number; }
        public String getIs_attention() { return is_attention; }
        public String getVideo_count() { return video_count; }
        public String getLike_count() { return like_count; }
    }
}
