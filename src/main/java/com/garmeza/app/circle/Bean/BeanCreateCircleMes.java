/*
 * Loads the data for the create-circle screen. decodeJSON parses one object holding
 * default_image_list, with logo and banner_image strings, and user_worker_list. getData hands the
 * result back.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Default images and worker list offered when creating a circle.
 */
public class BeanCreateCircleMes extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CREATE_CIRCLE_RECOMMEND_PEOPLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The nested static classes map the nested JSON object and array by field name; a missing
        // key leaves its field null.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response omits default_image_list, so callers check it before reading logo
         * or banner_image.
         */
        private DefaultImageListBean default_image_list;
        private List<UserWorkerListBean> user_worker_list;

        public DefaultImageListBean getDefault_image_list() {
            return default_image_list;
        }

        public List<UserWorkerListBean> getUser_worker_list() {
            return user_worker_list;
        }

        public static class DefaultImageListBean {
            private String logo;
            private String banner_image;

            public String getLogo() {
                return logo;
            }

            public String getBanner_image() {
                return banner_image;
            }

        }

        public static class UserWorkerListBean {
        }

    }
}
