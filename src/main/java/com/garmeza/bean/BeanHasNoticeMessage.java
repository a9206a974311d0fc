/*
 * Requests how many system notices the user has not read, and parses the count into DataBean.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 用户未读系统通知数
 */
public class BeanHasNoticeMessage extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.HAS_READ_MESSAGE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * An empty JSON array "[]" cannot be mapped to DataBean, so it is skipped. data then stays
     * null, and callers of getData must check for null.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        private int notice_total;

        public int getNotice_total() {
            return notice_total;
        }
    }
}
