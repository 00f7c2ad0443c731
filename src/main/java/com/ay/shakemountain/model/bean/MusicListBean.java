/*
 * Groups songs into three lists inside one data block. All three element types share one shape
 * through inheritance: cover, name, author and remote url, plus a local path and two flags that
 * callers set.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class MusicListBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<MusicIsSuggestListBean> music_is_suggest_list;
        private List<MusicUseListBean> music_use_list;
        private List<MusicNewListBean> music_new_list;

        public List<MusicIsSuggestListBean> getMusic_is_suggest_list() { return music_is_suggest_list; }
        public List<MusicUseListBean> getMusic_use_list() { return music_use_list; }
        public List<MusicNewListBean> getMusic_new_list() { return music_new_list; }

        public static class MusicIsSuggestListBean {
            private String cover_url;
            private String name;
            private String author;
            private String url;
            /**
             * localUrl, use and download have setters, unlike the other fields, so they are the
             * only state callers may change on an entry after it is filled.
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

        /**
         * Adds nothing to its base; elements of any of the three lists can be handled as
         * MusicIsSuggestListBean, though a List<MusicUseListBean> is not itself a
         * List<MusicIsSuggestListBean> in Java.
         */
        public static class MusicUseListBean extends MusicIsSuggestListBean {
        }

        public static class MusicNewListBean extends MusicIsSuggestListBean {
        }
    }
}
