/*
 * Requests the user's relevant circles and parses each array item into a DataBean with an id, name
 * and image. Which list comes back depends on the type value the caller sends.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 圈子首页的圈子列表（type：2 关注，6 最热，7 最新）
 */
public class BeanCollectionCircleList extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GET_USER_RELEVANT_ENCIRCLE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Gson maps each array item by field name. An empty array gives an empty list, while malformed
     * JSON throws out of decodeJSON.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public static class DataBean {

        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
