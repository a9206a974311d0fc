/*
 * Describes one collected-goods entry in the shape Gson maps it to. Each field name is its JSON
 * key, and the nested objects become MainImageBean and UserInfoBean. No request or parsing code
 * lives here. Only is_praised and is_top have setters, so those two flags can be changed after
 * parsing while the rest stays as received.
 */
package com.garmeza.bean.http;

/**
 * 圈子收藏商品列表项
 */
public class BeanCircleCollectionGoods {

    /**
     * The outer class holds nothing else, so DataBean is the type other code deserializes into.
     */
    public static class DataBean {

        private String id;
        private String content_id;
        private String title;
        private String description;
        private MainImageBean main_image;
        private String content_format_price;
        private String encircle_name;
        private String encircle_image;
        /**
         * is_goods and is_praised are ints while is_top is a String, so each must be compared in
         * its own type.
         */
        private int is_goods;
        /**
         * Gson fills this by field name. Its accessor is named is_sell() instead of the bean-style
         * isIs_sell().
         */
        private boolean is_sell;
        private String praise;
        private int is_praised;
        private String is_top;
        private UserInfoBean user_info;

        public String getId() {
            return id;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public MainImageBean getMain_image() {
            return main_image;
        }

        public String getContent_format_price() {
            return content_format_price;
        }

        public String getEncircle_name() {
            return encircle_name;
        }

        public String getEncircle_image() {
            return encircle_image;
        }

        public int getIs_goods() {
            return is_goods;
        }

        public String getPraise() {
            return praise;
        }

        public int getIs_praised() {
            return is_praised;
        }

        /**
         * Lets the caller overwrite the parsed like flag in place, e.g. from 0 to 1.
         */
        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public boolean is_sell() {
            return is_sell;
        }

        public static class MainImageBean {

            private String absolute_path;
            /**
             * Width and height arrive as strings. A caller needing numbers must parse them and
             * handle a null or empty value.
             */
            private String main_image_width;
            private String main_image_height;

            public String getAbsolute_path() {
                return absolute_path;
            }

            public String getMain_image_width() {
                return main_image_width;
            }

            public String getMain_image_height() {
                return main_image_height;
            }
        }

        public static class UserInfoBean {

            private String user_name;

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
