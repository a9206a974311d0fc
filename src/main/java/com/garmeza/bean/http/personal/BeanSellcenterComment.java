/*
 * Binds buyer comments on a seller's orders. The body is a top-level JSON array, so decodeJSON
 * reads it as a List of DataBean rows, each holding comment text, goods image and star rating.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Buyer comments on a seller's order.
 */
public class BeanSellcenterComment extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SELLCENTER_GET_COMMENT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the List<DataBean> type that erasure would
        // otherwise lose, so Gson builds DataBean rows instead of generic maps.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String comment;
        private String goods_image;
        /**
         * The star rating comes as a string and must be parsed before numeric use.
         */
        private String star;

        public String getComment() {
            return comment;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getStar() {
            return star;
        }

    }
}
