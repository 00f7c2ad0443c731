/*
 * Two-level comment tree: data holds a count and top-level entries, each with avatar, nickname,
 * date, content, a secondary_count and a list of nested entries that have the same four text
 * fields.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class ShowCommentBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * count is a separate int from the list size, and nothing here keeps the two equal, so
         * they may differ.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() { return count; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String avatar;
            private String nickname;
            private String date;
            private String content;
            /**
             * Likewise secondary_count stands apart from secondary.size(); the list can be
             * shorter, empty or null while the count is positive.
             */
            private int secondary_count;
            private List<SecondaryBean> secondary;

            public String getAvatar() { return avatar; }
            public String getNickname() { return nickname; }
            public String getDate() { return date; }
            public String getContent() { return content; }
            public int getSecondary_count() { return secondary_count; }
            public List<SecondaryBean> getSecondary() { return secondary; }

            public static class SecondaryBean {
                private String avatar;
                private String nickname;
                private String date;
                private String content;

                public String getAvatar() { return avatar; }
                public String getNickname() { return nickname; }
                public String getDate() { return date; }
                public String getContent() { return content; }
            }
        }
    }
}
