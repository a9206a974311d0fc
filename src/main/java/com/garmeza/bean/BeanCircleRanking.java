/*
 * Requests the circle ranking and uses Gson to parse the response into DataBean entries. Each
 * entry has an id, name, image, rank and two content figures.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 圈子排行榜
 */
public class BeanCircleRanking extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.CIRCLE_PAIHANG;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The TypeToken keeps the element type, so each array item becomes a DataBean. An input of
     * "[]" yields an empty list rather than null.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    /**
     * Gson fills rank as an int, so a non-numeric rank value makes decodeJSON throw. content_count
     * and content_interaction are kept as strings exactly as sent, so callers parse them if they
     * need numbers.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String image;
        private int rank;
        private String content_count;
        private String content_interaction;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getRank() {
            return rank;
        }

        public String getContent_count() {
            return content_count;
        }

        public String getContent_interaction() {
            return content_interaction;
        }
    }
}
