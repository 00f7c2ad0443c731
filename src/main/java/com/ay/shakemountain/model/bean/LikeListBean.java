/*
 * Paged list of items: data carries last_page and entries with a cover URL, an int like count and
 * a file id.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class LikeListBean {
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
            private String cover_url;
            /**
             * An int, so a missing count reads as 0; MyCreationBean names its similar int
             * like_counts, so the getters differ.
             */
            private int like_count;
            private String file_id;

            public String getCover_url() { return cover_url; }
            public int getLike_count() { return like_count; }
            public String getFile_id() { return file_id; }
        }
    }
}
