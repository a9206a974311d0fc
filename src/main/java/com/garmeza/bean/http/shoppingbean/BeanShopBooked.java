/*
 * Binds one reservable goods item into DataBean with Gson: ids, circle, image, price, profit, want
 * count and int flags. getData returns the decoded object, or null before decoding.
 */
package com.garmeza.bean.http.shoppingbean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Goods open for reservation.
 */
public class BeanShopBooked extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SHOP_BOOKED;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Replaces data on each successful call. If Gson throws, the earlier item stays.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String encircle_id;
        private String encircle_name;
        private String id;
        /**
         * The flags are ints, so Gson expects JSON numbers, and a missing key gives 0.
         */
        private int is_collect;
        private int is_sell;
        private int is_want_to_goods;
        private String main_image;
        private String price;
        private String profit;
        private int selection_division;
        private String title;
        /**
         * want_count is a string even though is_want_to_goods is an int, so updating the count
         * after a change needs parsing.
         */
        private String want_count;

        public String getEncircle_id() {
            return encircle_id;
        }

        public String getEncircle_name() {
            return encircle_name;
        }

        public String getId() {
            return id;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getIs_sell() {
            return is_sell;
        }

        public int getIs_want_to_goods() {
            return is_want_to_goods;
        }

        /**
         * Lets the want flag change on the decoded object. want_count is left untouched by this
         * setter.
         */
        public void setIs_want_to_goods(int is_want_to_goods) {
            this.is_want_to_goods = is_want_to_goods;
        }

        public String getMain_image() {
            return main_image;
        }

        public String getPrice() {
            return price;
        }

        public String getProfit() {
            return profit;
        }

        public int getSelection_division() {
            return selection_division;
        }

        public String getTitle() {
            return title;
        }

        public String getWant_count() {
            return want_count;
        }

    }
}
