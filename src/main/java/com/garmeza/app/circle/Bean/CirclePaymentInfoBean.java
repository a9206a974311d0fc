/*
 * Requests URLConstant.CIRCLE_PAYMENT_INFO and decodes one object whose payment_price is kept as
 * text, so callers parse or format it themselves.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Price to pay for creating a business circle.
 */
public class CirclePaymentInfoBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CIRCLE_PAYMENT_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Malformed text throws out of decodeJSON and leaves data as it was.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payment_price;

        public String getPayment_price() {
            return payment_price;
        }

    }
}
