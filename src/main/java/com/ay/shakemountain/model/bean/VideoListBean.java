/*
 * Holds one decoded page of videos: an error string and a list of entries. Identifiers, media,
 * author and music fields are read-only strings. Like count, comment count, like state, attention
 * state and download state have setters, so a screen can update its own copy of an entry after a
 * user action without fetching the page again.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class VideoListBean {
    private String error;
    private DataBean data;

    public String getError() { return error; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String file_id;
            private String uqid;
            private String media_url;
            private String name;
            private String nickname;
            private String avatar;
            private String music_name;
            /**
             * Both counts are ints with setters, so a caller can raise or lower them locally. They
             * are 0 when the key is absent.
             */
            private int like_count;
            private int comment_count;
            /**
             * is_like and is_attention are kept as strings, so any check on them compares text,
             * not a boolean. Each is null when the key is absent.
             */
            private String is_like;
            private String is_attention;
            private int is_upload;
            /**
             * downLoad is false until setDownLoad changes it. Only the entry's own setter writes
             * it.
             */
            private boolean downLoad;

            public String getFile_id() { return file_id; }
            public String getUqid() { return uqid; }
            public String getMedia_url() { return media_url; }
            public String getName() { return name; }
            public String getNickname() { return nickname; }
            public String getAvatar() { return avatar; }
            public String getMusic_name() { return music_name; }
            public int getLike_count() { return like_count; }
            public void setLike_count(int like_count) { this.like_count = like_count; }
            public int getComment_count() { return comment_count; }
            public void setComment_count(int comment_count) { this.comment_count = comment_count; }
            public String getIs_like() { return is_like; }
            public void setIs_like(String is_like) { this.is_like = is_like; }
            public String getIs_attention() { return is_attention; }
            public void setIs_attention(String is_attention) { this.is_attention = is_attention; }
            public int getIs_upload() { return is_upload; }
            public boolean isDownLoad() { return downLoad; }
            public void setDownLoad(boolean downLoad) { this.downLoad = downLoad; }
        }
    }
}
