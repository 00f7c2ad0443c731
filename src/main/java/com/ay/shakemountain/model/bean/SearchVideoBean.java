/*
 * Search response: data holds one unpaged list of entries with file_id, cover URL, avatar,
 * nickname and name.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class SearchVideoBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * No last_page is carried, so this response offers no page count.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String file_id;
            private String cover_url;
            private String avatar;
            private String nickname;
            /**
             * name sits beside nickname on the same entry; the two are distinct fields, read
             * through getName and getNickname.
             */
            private String name;

            public String getFile_id() { return file_id; }
            public String getCover_url() { return cover_url; }
            public String getAvatar() { return avatar; }
            public String getNickname() { return nickname; }
            public String getName() { return name; }
        }
    }
}
