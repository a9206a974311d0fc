/*
 * Sends the order request for a circle payment and decodes one object carrying the order number
 * order_sn as a string.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Order created for a business circle payment.
 */
public class CirclePaymentOderBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CIRCLE_PAYMENT_ODER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // If the response lacks order_sn, getOrder_sn on the decoded DataBean returns null.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }

    }
}
