/*
 * Requests the circle asset library and parses two string lists of image URLs: logos and banners.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 圈子素材库：头像（logo）与横幅图片地址
 */
public class BeanSuCai extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.SUCAIKU;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * "[]" is skipped and leaves data null. Otherwise Gson fills logo and banner_image from keys
     * with the same names.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    /**
     * Either list can be null if its key is missing from the JSON, because Gson leaves absent
     * fields unset.
     */
    public static class DataBean {

        private List<String> logo;
        private List<String> banner_image;

        public List<String> getLogo() {
            return logo;
        }

        public List<String> getBanner_image() {
            return banner_image;
        }
    }
}
