/*
 * Paged song list: data holds last_page and entries shaped like the search and music list songs.
 * No type links these classes, so code that handles songs from several of these responses cannot
 * share one type without converting.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class MusicShowListBean {
    private String error;
    private DataBean data;

    public String getError() { return error; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * last_page is an int, so a missing value reads as 0.
         */
        private int last_page;
        private List<ListBean> list;

        public int getLast_page() { return last_page; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String cover_url;
            private String name;
            private String author;
            private String url;
            /**
             * localUrl is only ever set by callers through setLocalUrl; nothing in this class
             * derives it from url.
             */
            private String localUrl;
            private boolean use;
            private boolean download;

            public String getCover_url() { return cover_url; }
            public String getName() { return name; }
            public String getAuthor() { return author; }
            public String getUrl() { return url; }
            public String getLocalUrl() { return localUrl; }
            public void setLocalUrl(String localUrl) { this.localUrl = localUrl; }
            public boolean isUse() { return use; }
            public void setUse(boolean use) { this.use = use; }
            public boolean isDownload() { return download; }
            public void setDownload(boolean download) { this.download = download; }
        }
    }
}
