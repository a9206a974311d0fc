/*
 * Requests the category list used when publishing goods, and parses the JSON array response into
 * DataBean entries of id and title that getData returns.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 发布商品的分类列表
 */
public class ChooseClassifyBean extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GET_CATEGORY;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps the List<DataBean> type so Gson creates DataBean items; Gson matches
        // JSON keys to field names, so id and title must keep these spellings.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public static class DataBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
