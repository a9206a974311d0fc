/*
 * Maps a partner-list response onto a List of DataBean rows. decodeJSON reads the response as a
 * top-level JSON array through a TypeToken, so Gson creates DataBean elements rather than generic
 * maps, and the new list replaces data on each call. errorCode and message are not set there.
 * getURL returns the partner-list endpoint and getParams returns null. The toString methods nest,
 * so printing the bean prints every row.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BeanPartnerList extends BaseNormalHttpBean implements Serializable {

    private int errorCode;
    private String message;
    /**
     * Null until decodeJSON runs, then replaced as a whole on each call rather than extended.
     */
    private List<DataBean> data;

    @Override
    public String getURL() {
        return URLConstant.PARTNER_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // The anonymous subclass carries the generic element type into Gson; with List.class alone
        // the elements would be maps, not DataBean.
        Type type = new TypeToken<List<DataBean>>() {}.getType();
        // A top-level object or malformed text makes Gson throw before the assignment, so data
        // keeps its old list.
        data = gson.fromJson(jsonString, type);
    }
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * With errorCode 0, no message and one row, this prints BeanPartnerList{errorCode=0,
     * message='null', data=[DataBean{id='...', ...}]}, the list text coming from List.toString.
     */
    @Override
    public String toString() {
        return "BeanPartnerList{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static and Serializable, so a row can be serialized on its own; all its fields are String or
     * int.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String image;
        private String dscribing_content;
        private String create_user_id;
        private String banner_image;
        /**
         * goods_count is the only int here; goods_profit and sales_volume are String and must be
         * parsed before summing.
         */
        private int goods_count;
        private String goods_profit;
        private String sales_volume;
        /**
         * Filled only from a key named encircle_user_name; null when absent.
         */
        private String encircle_user_name;

        public String getEncircle_user_name() {
            return encircle_user_name;
        }

        public void setEncircle_user_name(String encircle_user_name) {
            this.encircle_user_name = encircle_user_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getDscribing_content() {
            return dscribing_content;
        }

        public void setDscribing_content(String dscribing_content) {
            this.dscribing_content = dscribing_content;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public int getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(int goods_count) {
            this.goods_count = goods_count;
        }

        public String getGoods_profit() {
            return goods_profit;
        }

        public void setGoods_profit(String goods_profit) {
            this.goods_profit = goods_profit;
        }

        public String getSales_volume() {
            return sales_volume;
        }

        public void setSales_volume(String sales_volume) {
            this.sales_volume = sales_volume;
        }

        @Override
        public String toString() {
            // Quotes each String field, so a null name prints as name='null' rather than an empty
            // value.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", dscribing_content='" + dscribing_content + '\'' +
                    ", create_user_id='" + create_user_id + '\'' +
                    ", banner_image='" + banner_image + '\'' +
                    ", goods_count=" + goods_count +
                    ", goods_profit='" + goods_profit + '\'' +
                    ", sales_volume='" + sales_volume + '\'' +
                    ", encircle_user_name='" + encircle_user_name + '\'' +
                    '}';
        }
    }
}
