/*
 * Sends the similar-circle request and decodes a JSON array reply into a list of DataBean circles.
 * Each circle has names, images, a join_type string and an int membership flag that callers may
 * change through setIs_encircle_user. getData returns null until decodeJSON has run.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Circles similar to a circle.
 */
public class BeanSimilarCircle extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SIMILAR_CIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The reply must be a top-level JSON array; the TypeToken makes each element a DataBean.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String banner_image;
        private String dscribing_content;
        private String id;
        private String image;
        /**
         * This is an int flag and is the only field with a setter, so it can be updated in place
         * after joining without decoding again.
         */
        private int is_encircle_user;
        /**
         * join_type is kept as the reply's string; this class does not interpret it.
         */
        private String join_type;
        private String name;

        public String getBanner_image() {
            return banner_image;
        }

        public String getDscribing_content() {
            return dscribing_content;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_encircle_user() {
            return is_encircle_user;
        }

        public void setIs_encircle_user(int is_encircle_user) {
            this.is_encircle_user = is_encircle_user;
        }

        public String getJoin_type() {
            return join_type;
        }

        public String getName() {
            return name;
        }

    }
}
