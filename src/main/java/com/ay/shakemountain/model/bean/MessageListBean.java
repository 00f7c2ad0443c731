/*
 * Conversation list: each entry holds uqid, avatar, nickname, created_at, msg_id and a list of
 * body entries that wrap text content.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class MessageListBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String uqid;
        private String avatar;
        private String nickname;
        private String created_at;
        private String msg_id;
        private List<MsgBodyBean> msg_body;

        public String getUqid() { return uqid; }
        public String getAvatar() { return avatar; }
        public String getNickname() { return nickname; }
        public String getCreated_at() { return created_at; }
        public String getMsg_id() { return msg_id; }
        /**
         * The text sits three levels down, as getMsg_body().get(0).getMsgContent().getText(); the
         * list, the content object and the text can each be null, so check every step.
         */
        public List<MsgBodyBean> getMsg_body() { return msg_body; }

        public static class MsgBodyBean {
            private MsgContentBean MsgContent;

            public MsgContentBean getMsgContent() { return MsgContent; }

            public static class MsgContentBean {
                private String Text;

                public String getText() { return Text; }
            }
        }
    }
}
