/*
 * Shaped like CommentPeopleBean without the data string: a data block holding a list of entries
 * with avatar, cover URL, nickname, created_at and file_id.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class LikePeopleBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The only list, and no page number is carried, unlike LikeListBean, so callers cannot
         * read a last page from this response.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String avatar;
            private String cover_url;
            private String nickname;
            private String created_at;
            private String file_id;

            public String getAvatar() { return avatar; }
            public String getCover_url() { return cover_url; }
            public String getNickname() { return nickname; }
            public String getCreated_at() { return created_at; }
            public String getFile_id() { return file_id; }
        }
    }
}
