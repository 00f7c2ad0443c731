/*
 * Full profile response: error and message around a Serializable data block of display fields, vip
 * and broker fields, counters, gold values and a few int flags. Only the inner block is
 * Serializable, so it can pass through Java serialization on its own while the outer wrapper
 * cannot.
 */
package com.ay.shakemountain.model.bean;

import java.io.Serializable;

public class UserInfoBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping a field makes older serialized copies unreadable.
     */
    public static class DataBean implements Serializable {
        private String avatar;
        private String nickname;
        private String shakeid;
        private String grade_icon;
        private String grade_name;
        private String signature;
        /**
         * sex is a String here but an int in HeUserInfo.
         */
        private String sex;
        /**
         * A primitive boolean that reads false when absent, whereas BuyVipBean keeps is_vip as a
         * String; its getter is named getIs_vip.
         */
        private boolean is_vip;
        private String vip_level_name;
        private String vip_expiry;
        private String is_broker;
        private String broker_level;
        private String incode;
        private String gold;
        private String like_video_number;
        private String fan_number;
        private String attenty_number;
        private String video_count;
        private String like_count;
        private String province_id;
        /**
         * is_online and is_anchor are ints that read 0 when absent, while is_broker above is a
         * String.
         */
        private int is_online;
        private int is_anchor;
        private String timing_gold;
        private String voice_timing_gold;

        public String getAvatar() { return avatar; }
        public String getNickname() { return nickname; }
        public String getShakeid() { return shakeid; }
        public String getGrade_icon() { return grade_icon; }
        public String getGrade_name() { return grade_name; }
        public String getSignature() { return signature; }
        public String getSex() { return sex; }
        public boolean getIs_vip() { return is_vip; }
        public String getVip_level_name() { return vip_level_name; }
        public String getVip_expiry() { return vip_expiry; }
        public String getIs_broker() { return is_broker; }
        public String getBroker_level() { return broker_level; }
        public String getIncode() { return incode; }
        public String getGold() { return gold; }
        public String getLike_video_number() { return like_video_number; }
        public String getFan_number() { return fan_number; }
        public String getAttenty_number() { return attenty_number; }
        public String getVideo_count() { return video_count; }
        public String getLike_count() { return like_count; }
        public String getProvince_id() { return province_id; }
        public int getIs_online() { return is_online; }
        public int getIs_anchor() { return is_anchor; }
        public String getTiming_gold() { return timing_gold; }
        public String getVoice_timing_gold() { return voice_timing_gold; }
    }
}
