/*
 * Requests circle type recommendations shown before a circle is created and parses each array item
 * into a Bean. Each Bean has a type, label, introduction, recommendation id and image.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 创建圈子前的圈子类型推荐列表
 */
public class BeanCreateCircleGuide extends BaseNormalHttpBean {

    private List<Bean> data;

    public List<Bean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.RECOMMEND_CIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The TypeToken keeps List<Bean> at runtime, so Gson builds Bean objects instead of maps. "[]"
     * produces an empty list.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        data = new Gson().fromJson(json, new TypeToken<List<Bean>>() {
        }.getType());
    }

    /**
     * type is parsed as an int, so a non-numeric value fails the whole decode. The other fields
     * are strings matched by their exact JSON key names.
     */
    public static class Bean {

        private int type;
        private String label_name;
        private String encircle_introduce;
        private String encircle_recommend_id;
        private String image;

        public int getType() {
            return type;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getEncircle_introduce() {
            return encircle_introduce;
        }

        public String getEncircle_recommend_id() {
            return encircle_recommend_id;
        }

        public String getImage() {
            return image;
        }
    }
}
