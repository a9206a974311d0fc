/*
 * Holds the shape of one guess-you-like item: id, title, preformatted price and main image path.
 * Field names are Gson-style, and the class has no parsing code of its own.
 */
package com.garmeza.bean.http;

/**
 * 商品详情页“猜你喜欢”列表项
 */
public class BeanContentDetailLike {

    public static class DataBean {

        private String id;
        private String title;
        /**
         * Price arrives already formatted as text, so it is not a number to compute with.
         */
        private String content_format_price;
        private MainImageBean main_image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent_format_price() {
            return content_format_price;
        }

        public MainImageBean getMain_image() {
            return main_image;
        }

        public static class MainImageBean {

            /**
             * Only the path is modeled, so Gson ignores any other image keys in the JSON.
             */
            private String absolute_path;

            public String getAbsolute_path() {
                return absolute_path;
            }
        }
    }
}
