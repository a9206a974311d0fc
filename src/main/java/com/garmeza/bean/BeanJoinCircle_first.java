/*
 * First request for joining a paid circle: it creates an order and parses its pay status and order
 * number into DataBean.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 付费加入圈子第一步：创建圈子订单
 */
public class BeanJoinCircle_first extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.JOIN_CIRCLE_PAY_FIRST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * "[]" is skipped so that Gson never maps an array onto DataBean. getData then returns null.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        private int pay_status;
        private String order_sn;

        public int getPay_status() {
            return pay_status;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
