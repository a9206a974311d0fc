/*
 * Fetches a circle's topics as a JSON array. Each DataBean gives an id, name, content_number and
 * is_topping, all strings. Only id and name have setters, so callers can change or build entries
 * through those two alone.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Topics of a circle.
 */
public class CircleTopicBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_ENCIRCLE_TOPIC;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps DataBean as the element type despite erasure.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content_number;
        private String id;
        /**
         * Kept as the raw string from the response; this class assigns it no meaning.
         */
        private String is_topping;
        private String name;

        public String getContent_number() {
            return content_number;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_topping() {
            return is_topping;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
