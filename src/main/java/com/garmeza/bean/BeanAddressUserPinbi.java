/*
 * Describes the request for URLConstant.GET_ADDRESS_USER_PINBI and holds its parsed result. getURL
 * names the endpoint constant, getParams builds no parameter map, and decodeJSON logs the raw
 * response and turns it into a DataBean with Gson. DataBean carries price values as strings, one
 * double total and a list of PerGoodsDiscountPriceListBean rows.
 */
package com.garmeza.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 请求地址使用通卡结果
 */

public class BeanAddressUserPinbi extends BaseNormalHttpBean {


    /**
     * errorCode : 0
     * message : success
     * data :
     */

    private int errorCode;

    /**
     * Only decodeJSON or setData fill this. decodeJSON parses the whole text as a DataBean, so it
     * never sets errorCode or message; they stay 0 and null unless their setters are called.
     */
    private DataBean data;
    private String message;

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

    @Override
    public String getURL() {
        return URLConstant.GET_ADDRESS_USER_PINBI;
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map is built here; null is all this bean offers for request parameters.
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // Writes the unparsed response at error level under the devlog tag before parsing, so the
        // raw body appears in the log even when Gson then throws.
        Log.e("devlog", "decodeJSON: "+jsonString );
        Gson gson = new Gson();
        // Gson matches JSON keys to field names exactly, since no field has a serialized-name
        // annotation; the text must be a JSON object shaped like DataBean, and a parse failure
        // leaves through the declared Exception.
        data = gson.fromJson(jsonString,DataBean.class);
    }

    /**
     * Money values are Strings, as in the sample pay_price "1.00", except discount_money, which is
     * a double.
     */
    public static class DataBean {

        /**
         * pay_price : 1.00
         * address_price : 0
         * pinbi_discount_address_price : 确认订单抵扣地址费用改为浮点数
         * pinbi_discount_goods_price : 确认订单抵扣商品金额改为浮点数
         * discount_money : 烽火通卡总计抵扣金额
         * per_goods_discount_price_list : [{"shopping_cart_id":"1","goods_id":"65","goods_discount_ratio":"10"}]
         */

        private String pay_price;
        private String address_price;
        private String pinbi_discount_address_price;
        private String pinbi_discount_goods_price;
        /**
         * Held as a double rather than text; if the key is missing it stays 0.0.
         */
        private double discount_money;
        /**
         * Each element comes from one object in the JSON array; the sample holds one entry with
         * shopping_cart_id "1" and goods_id "65".
         */
        private List<PerGoodsDiscountPriceListBean> per_goods_discount_price_list;

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getAddress_price() {
            return address_price;
        }

        public void setAddress_price(String address_price) {
            this.address_price = address_price;
        }

        public String getPinbi_discount_address_price() {
            return pinbi_discount_address_price;
        }

        public void setPinbi_discount_address_price(String pinbi_discount_address_price) {
            this.pinbi_discount_address_price = pinbi_discount_address_price;
        }

        public String getPinbi_discount_goods_price() {
            return pinbi_discount_goods_price;
        }

        public void setPinbi_discount_goods_price(String pinbi_discount_goods_price) {
            this.pinbi_discount_goods_price = pinbi_discount_goods_price;
        }

        public double getDiscount_money() {
            return discount_money;
        }

        public void setDiscount_money(double discount_money) {
            this.discount_money = discount_money;
        }

        public List<PerGoodsDiscountPriceListBean> getPer_goods_discount_price_list() {
            return per_goods_discount_price_list;
        }

        public void setPer_goods_discount_price_list(List<PerGoodsDiscountPriceListBean> per_goods_discount_price_list) {
            this.per_goods_discount_price_list = per_goods_discount_price_list;
        }

        /**
         * One row of per_goods_discount_price_list. All three values stay strings, so a ratio such
         * as "10" has to be parsed before any arithmetic.
         */
        public static class PerGoodsDiscountPriceListBean {
            /**
             * shopping_cart_id : 1
             * goods_id : 65
             * goods_discount_ratio : 10
             */

            private String shopping_cart_id;
            private String goods_id;
            private String goods_discount_ratio;

            public String getShopping_cart_id() {
                return shopping_cart_id;
            }

            public void setShopping_cart_id(String shopping_cart_id) {
                this.shopping_cart_id = shopping_cart_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_discount_ratio() {
                return goods_discount_ratio;
            }

            public void setGoods_discount_ratio(String goods_discount_ratio) {
                this.goods_discount_ratio = goods_discount_ratio;
            }
        }
    }
}
