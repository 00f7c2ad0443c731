/*
 * Detail for one item: error and message, then data with ids, name, description, price, fare, an
 * int is_shipping, counts, detail text and three lists of images, formats and tags. Each list
 * element wraps a single String.
 */
package com.ay.shakemountain.model.bean;

import java.util.List;

public class RealThingDataBean {
    private String error;
    private String message;
    private DataBean data;

    public String getError() { return error; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String id;
        private String format_id;
        private String name;
        private String desc;
        /**
         * price, fare and counts are Strings; totals need parsing, and null must be handled when a
         * value is absent.
         */
        private String price;
        private String fare;
        /**
         * The one int in the block, reading 0 when absent.
         */
        private int is_shipping;
        private String counts;
        private String detail;
        /**
         * Each of these three lists is null, not empty, when unset, so iterate only after a null
         * check.
         */
        private List<ImgListBean> img_list;
        private List<FormatListBean> format_list;
        private List<TagListBean> tag_list;

        public String getId() { return id; }
        public String getFormat_id() { return format_id; }
        public String getName() { return name; }
        public String getDesc() { return desc; }
        public String getPrice() { return price; }
        public String getFare() { return fare; }
        public int getIs_shipping() { return is_shipping; }
        public String getCounts() { return counts; }
        public String getDetail() { return detail; }
        public List<ImgListBean> getImg_list() { return img_list; }
        public List<FormatListBean> getFormat_list() { return format_list; }
        public List<TagListBean> getTag_list() { return tag_list; }

        public static class ImgListBean {
            private String img;

            public String getImg() { return img; }
        }

        public static class FormatListBean {
            private String name;

            public String getName() { return name; }
        }

        public static class TagListBean {
            private String name;

            public String getName() { return name; }
        }
    }
}
