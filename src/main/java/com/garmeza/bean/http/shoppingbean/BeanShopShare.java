/*
 * Request bean for the shop share endpoint. It returns the SHOP_SHARE URL and no parameters, and
 * decodeJSON turns the response body into a DataBean through Gson. getData returns null until
 * decodeJSON has run.
 */
package com.garmeza.bean.http.shoppingbean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Shared good things.
 */
public class BeanShopShare extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SHOP_SHARE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson fills the fields by their JSON key names, so the snake_case field names must match
        // the response. Absent keys stay null, and malformed JSON throws out of decodeJSON.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String encircle_id;
        private String encircle_name;
        private String id;
        private String main_image;
        private String title;
        private String type;

        public String getEncircle_id() {
            return encircle_id;
        }

        public String getEncircle_name() {
            return encircle_name;
        }

        public String getId() {
            return id;
        }

        public String getMain_image() {
            return main_image;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

    }
}
