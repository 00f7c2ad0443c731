/*
 * Search result: error plus a flat list of songs, each with the same cover, name, author, url,
 * localUrl, use and download fields as the music list entries, but as an unrelated class.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class MusicSearchBean {
    private String error;
    private List<DataBean> data;

    public String getError() { return error; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String cover_url;
        private String name;
        private String author;
        private String url;
        private String localUrl;
        /**
         * The booleans start as false and the local path as null until a setter changes them.
         */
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
