/*
 * Describes the request named by PAY_MONEY_JOIN_CIRCLE and parses its response body, a single JSON
 * object, into a DataBean. decodeJSON sets only data, so errorCode and message stay 0 and null
 * unless set through their setters. getParams supplies no parameters.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanJoinCirclePay extends BaseNormalHttpBean {

    private int errorCode;
    private String message;
    private DataBean data;

    @Override
    public void decodeJSON(String object) throws Exception {
        // A body that is not one JSON object makes Gson throw before data is assigned, so the
        // previous value stays. Empty input yields null.
        Gson gson= new Gson();
        data=gson.fromJson(object,DataBean.class);
    }

    @Override
    public String getURL() {
        return URLConstant.PAY_MONEY_JOIN_CIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        // Null rather than an empty map, so code reading the result must check for null.
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Mixes number types: user_pinbi and user_revenue are double while the four payment fields are
     * strings. Arithmetic across them needs parsing first, for example Double.parseDouble("9.90")
     * gives 9.9.
     */
    public static class DataBean {
        /**
         * A JSON number or numeric string fills these doubles. A missing key leaves 0.0, which
         * looks the same as a real zero.
         */
        private double user_pinbi;
        private double user_revenue;

        /**
         * Kept as text exactly as received; nothing here computes one of these strings from
         * another.
         */
        private String join_encircle_pay_price;
        private String price_to_pay;
        private String pay_pinbi;
        private String pay_balance;
        /**
         * Decoded from a nested object into EncircleInfoBean, and null if the key is absent.
         */
        private EncircleInfoBean encircle_info;

        public double getUser_pinbi() {
            return user_pinbi;
        }

        public void setUser_pinbi(double user_pinbi) {
            this.user_pinbi = user_pinbi;
        }

        public double getUser_revenue() {
            return user_revenue;
        }

        public void setUser_revenue(double user_revenue) {
            this.user_revenue = user_revenue;
        }

        public String getJoin_encircle_pay_price() {
            return join_encircle_pay_price;
        }

        public void setJoin_encircle_pay_price(String join_encircle_pay_price) {
            this.join_encircle_pay_price = join_encircle_pay_price;
        }

        public String getPrice_to_pay() {
            return price_to_pay;
        }

        public void setPrice_to_pay(String price_to_pay) {
            this.price_to_pay = price_to_pay;
        }

        public String getPay_pinbi() {
            return pay_pinbi;
        }

        public void setPay_pinbi(String pay_pinbi) {
            this.pay_pinbi = pay_pinbi;
        }

        public String getPay_balance() {
            return pay_balance;
        }

        public void setPay_balance(String pay_balance) {
            this.pay_balance = pay_balance;
        }

        public EncircleInfoBean getEncircle_info() {
            return encircle_info;
        }

        public void setEncircle_info(EncircleInfoBean encircle_info) {
            this.encircle_info = encircle_info;
        }

        /**
         * Holds only name and image; any other keys in that nested object are skipped by Gson.
         */
        public static class EncircleInfoBean {

            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
