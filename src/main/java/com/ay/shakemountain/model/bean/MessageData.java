/*
 * Holds a list of chat messages; each message carries an id, an int item type, a sender avatar and
 * a list of body entries whose content object holds the text.
 */
package com.ay.shakemountain.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MessageData {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * Implementing MultiItemEntity lets a multi-type adapter from that library call getItemType to
     * pick each row's layout; itemType is 0 if never set.
     */
    public static class DataBean implements MultiItemEntity {
        private String id;
        private int itemType;
        private String from_avatar;
        private List<MsgBodyBean> msg_body;

        public String getId() { return id; }
        public int getItemType() { return itemType; }
        public String getFrom_avatar() { return from_avatar; }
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
