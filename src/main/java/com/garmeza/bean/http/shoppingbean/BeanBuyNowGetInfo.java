/*
 * Fetches the price summary for an immediate purchase from URLConstant.BUY_NOW_GETINFO. decodeJSON
 * hands the whole reply string to Gson and stores the result in data. errorCode and message are
 * changed only through their setters. Callers read the amounts through getData once a reply has
 * been decoded.
 */
package com.garmeza.bean.http.shoppingbean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanBuyNowGetInfo extends BaseNormalHttpBean {
    /**
     * Not filled by decodeJSON, so it stays 0 unless setErrorCode is called.
     */
    private int errorCode;

    private DataBean data;
    private String message;

    @Override
    public String getURL() {
        return URLConstant.BUY_NOW_GETINFO ;
    }

    /**
     * No request parameters; the method returns null.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // A new Gson is made on each call, and the whole reply string is mapped onto DataBean, so
        // the top-level JSON keys must match field names such as cart_goods_id or pay_count_price.
        // Keys with no matching field are ignored, and missing keys leave the field at 0.
        Gson gson = new Gson();
                data = gson.fromJson(jsonString,DataBean.class);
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
     * Amounts from the reply, some int and some double. A value like 12.5 fits pay_count_price,
     * but Gson rejects it for an int field such as count_price, and decodeJSON then throws.
     */
    public static class DataBean {
        private int cart_goods_id;
        private int count_price;
        private double pay_count_price;
        private double goods_count_price;
        private int address_price;
        private int count_deductible_price;
        private double goods_deductible_price;
        private int address_deductible_price;

        public int getCart_goods_id() {
            return cart_goods_id;
        }

        public void setCart_goods_id(int cart_goods_id) {
            this.cart_goods_id = cart_goods_id;
        }

        public int getCount_price() {
            return count_price;
        }

        public void setCount_price(int count_price) {
            this.count_price = count_price;
        }

        public double getPay_count_price() {
            return pay_count_price;
        }

        public void setPay_count_price(double pay_count_price) {
            this.pay_count_price = pay_count_price;
        }

        public double getGoods_count_price() {
            return goods_count_price;
        }

        public void setGoods_count_price(double goods_count_price) {
            this.goods_count_price = goods_count_price;
        }

        public int getAddress_price() {
            return address_price;
        }

        public void setAddress_price(int address_price) {
            this.address_price = address_price;
        }

        public int getCount_deductible_price() {
            return count_deductible_price;
        }

        public void setCount_deductible_price(int count_deductible_price) {
            this.count_deductible_price = count_deductible_price;
        }

        public double getGoods_deductible_price() {
            return goods_deductible_price;
        }

        public void setGoods_deductible_price(double goods_deductible_price) {
            this.goods_deductible_price = goods_deductible_price;
        }

        public int getAddress_deductible_price() {
            return address_deductible_price;
        }

        public void setAddress_deductible_price(int address_deductible_price) {
            this.address_deductible_price = address_deductible_price;
        }
    }
}
