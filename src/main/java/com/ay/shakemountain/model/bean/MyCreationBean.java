/*
 * Paged list: error, then data with last_page and entries holding a cover URL, an int like_counts
 * and a file id.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class MyCreationBean {
    private String error;
    private DataBean data;

    public String getError() { return error; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int last_page;
        private List<ListBean> list;

        public int getLast_page() { return last_page; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String cover_url;
            /**
             * Named like_counts, while LikeListBean's similar int is like_count, so the getters
             * differ.
             */
            private int like_counts;
            private String file_id;

            public String getCover_url() { return cover_url; }
            public int getLike_counts() { return like_counts; }
            public String getFile_id() { return file_id; }
        }
    }
}
