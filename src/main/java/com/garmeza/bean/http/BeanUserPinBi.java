/*
 * Reads the user's coin balance and deduction details into DataBean with Gson; a reply of exactly
 * "[]" leaves dataBean unchanged.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 用户品币余额与抵扣信息
 */
public class BeanUserPinBi extends BaseNormalHttpBean {

    private DataBean dataBean;

    public DataBean getDataBean() {
        return dataBean;
    }

    @Override
    public String getURL() {
        return URLConstant.GET_USER_PINBI;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        if (!json.equals("[]")) {
            dataBean = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * Every field here except is_deductible is text, so amounts arrive as strings and any
         * arithmetic needs parsing by the caller.
         */
        private String pinbi;
        private String user_pinbi;
        /**
         * An int flag that reads 0 when the key is absent, so a missing value looks the same as an
         * explicit zero.
         */
        private int is_deductible;
        private String pin_probability;

        public String getPinbi() {
            return pinbi;
        }

        public String getUser_pinbi() {
            return user_pinbi;
        }

        public int getIs_deductible() {
            return is_deductible;
        }

        public String getPin_probability() {
            return pin_probability;
        }
    }
}
