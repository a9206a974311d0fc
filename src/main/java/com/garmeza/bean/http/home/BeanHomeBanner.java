/*
 * Describes the banner request and maps its JSON array into a list of DataBean entries. Each entry
 * has an image and its size, texts, a type, and content_id, encircle_id and url fields. decodeJSON
 * must run before getData returns anything but null.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Banner entries for a position.
 */
public class BeanHomeBanner extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SELLCENTER_GET_HOME_BANNER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken subclass keeps List<DataBean> past erasure, so Gson builds DataBean
        // elements in JSON order. Each call replaces the list.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content_id;
        private String description;
        private String encircle_id;
        private String id;
        private String image;
        /**
         * Image sizes are strings, so computing an aspect ratio needs parsing, for example "750"
         * and "300" give 2.5.
         */
        private String image_height;
        private String image_width;
        private String title;
        /**
         * type is text, so code that branches on it compares strings, not numbers.
         */
        private String type;
        private String url;

        public String getContent_id() {
            return content_id;
        }

        public String getDescription() {
            return description;
        }

        public String getEncircle_id() {
            return encircle_id;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImage_height() {
            return image_height;
        }

        public String getImage_width() {
            return image_width;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

    }
}
