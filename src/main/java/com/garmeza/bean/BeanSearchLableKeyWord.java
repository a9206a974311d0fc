/*
 * Requests recommended labels matching a keyword, and parses the matched keywords into DataBean as
 * a string list.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 按关键词搜索推荐标签
 */
public class BeanSearchLableKeyWord extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.SEARCH_LABLE_KEYWORD;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * "[]" is not mapped, so data stays null when nothing is returned. Callers must check getData
     * before reading keywords_list.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        private List<String> keywords_list;

        public List<String> getKeywords_list() {
            return keywords_list;
        }
    }
}
