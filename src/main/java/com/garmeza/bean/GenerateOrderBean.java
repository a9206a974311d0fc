/*
 * Creates an order from the cart and parses the returned JSON object into DataBean holding the
 * order number.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 购物车结算生成订单，返回订单号
 */
public class GenerateOrderBean extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_GENERATE_ORDER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // With a body of [] data stays null, so getData().getOrder_sn() would throw
        // NullPointerException; check getData first.
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
