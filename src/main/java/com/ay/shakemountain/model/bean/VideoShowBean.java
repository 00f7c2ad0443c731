/*
 * Holds the decoded detail of one video: error and message, the video's identifiers, author,
 * creation time, name, media and cover URLs, a like flag and its comments. Only the like flag has
 * a setter, so a like toggle can be kept on this object while every other value stays as received.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class VideoShowBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String file_id;
        private String uqid;
        private String avatar;
        private String nickname;
        private String created_at;
        private String name;
        private String media_url;
        private String cover_url;
        /**
         * Unlike the feed entry, is_like here is a boolean and is false when absent. Its getter is
         * named getIs_like, not isIs_like.
         */
        private boolean is_like;
        private List<CommentBean> comment;

        public String getFile_id() { return file_id; }
        public String getUqid() { return uqid; }
        public String getAvatar() { return avatar; }
        public String getNickname() { return nickname; }
        public String getCreated_at() { return created_at; }
        public String getName() { return name; }
        public String getMedia_url() { return media_url; }
        public String getCover_url() { return cover_url; }
        public boolean getIs_like() { return is_like; }
        public void setIs_like(boolean is_like) { this.is_like = is_like; }
        /**
         * The list is null, not empty, when the response has no comment key.
         */
        public List<CommentBean> getComment() { return comment; }

        public static class CommentBean {
            private String nickname;
            private String content;

            public String getNickname() { return nickname; }
            public String getContent() { return content; }
        }
    }
}
