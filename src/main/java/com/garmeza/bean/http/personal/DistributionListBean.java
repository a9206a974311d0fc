/*
 * Binds the list of goods a user can distribute. The response is a top-level JSON array, which
 * decodeJSON reads through a TypeToken into a List of DataBean rows. Each row carries the content
 * id, price, rebate, income, sales count and main image with its size. getData returns null until
 * decoding succeeds.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Goods the user can distribute.
 */
public class DistributionListBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.DISTRIBUTION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass preserves List<DataBean> at runtime. Passing List.class
        // instead would give rows as generic maps.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content_id;
        private String contributor_rebate;
        private String description;
        private String income;
        private String main_image;
        /**
         * Image height and width are strings, like the money and count fields, and must be parsed
         * before use in layout.
         */
        private String main_image_height;
        private String main_image_width;
        private String price;
        private String title;
        private String transaction_success_numbers;

        public String getContent_id() {
            return content_id;
        }

        public String getContributor_rebate() {
            return contributor_rebate;
        }

        public String getDescription() {
            return description;
        }

        public String getIncome() {
            return income;
        }

        public String getMain_image() {
            return main_image;
        }

        public String getMain_image_height() {
            return main_image_height;
        }

        public String getMain_image_width() {
            return main_image_width;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getTransaction_success_numbers() {
            return transaction_success_numbers;
        }

    }
}
