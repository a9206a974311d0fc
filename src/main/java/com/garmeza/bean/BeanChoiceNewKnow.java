/*
 * Requests the daily picked new-knowledge list and uses Gson to parse the response into DataBean
 * items, which getData returns.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 今日精选新知列表
 */
public class BeanChoiceNewKnow extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.JINGXUAN_NEW_KNOW;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The TypeToken keeps the List element type at runtime; without it, Gson would build generic
     * maps instead of DataBean. An input of "[]" becomes an empty list.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    /**
     * Gson fills these fields from JSON keys with exactly the same names, such as main_image, so
     * renaming a field stops it from being filled.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String description;
        private String main_image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getMain_image() {
            return main_image;
        }
    }
}
