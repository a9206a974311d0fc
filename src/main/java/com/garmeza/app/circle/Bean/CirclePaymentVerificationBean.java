/*
 * Sends the verification request and decodes one object with three price fields: discount,
 * payment_price and original_price. All three are kept as strings exactly as the response gives
 * them.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Checks an invitation code for a business circle payment.
 */
public class CirclePaymentVerificationBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CIRCLE_PAYMENT_VERIFICATION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson maps each JSON key to the field of the same name; keys the class lacks are skipped.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These are strings, so any arithmetic between original_price, discount and payment_price
         * needs parsing by the caller.
         */
        private String discount;
        private String payment_price;
        private String original_price;

        public String getDiscount() {
            return discount;
        }

        public String getPayment_price() {
            return payment_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

    }
}
