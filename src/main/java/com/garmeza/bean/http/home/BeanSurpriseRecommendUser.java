/*
 * Points at the recommended-user endpoint and decodes its reply, a top-level JSON array, into a
 * list of user entries that each hold nested label entries. getData stays null until decodeJSON
 * has run.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Active users to recommend.
 */
public class BeanSurpriseRecommendUser extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SURPRISE_RECOMMEND_USER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the element type List<DataBean> at runtime, so
        // Gson builds DataBean objects instead of untyped maps; a reply that is a JSON object
        // rather than an array makes fromJson, and so decodeJSON, throw.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Gson fills each field from the JSON key of the same name, so these snake_case names must
         * match the reply; an absent key leaves the field null.
         */
        private String id;
        private List<LabelInfoBean> label_info;
        private String signature;
        private String user_avatar;
        private String user_avatar_rgb;
        private String user_name;

        public String getId() {
            return id;
        }

        public List<LabelInfoBean> getLabel_info() {
            return label_info;
        }

        public String getSignature() {
            return signature;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_avatar_rgb() {
            return user_avatar_rgb;
        }

        public String getUser_name() {
            return user_name;
        }

        public static class LabelInfoBean {
            private String label_image_rgb;
            private String label_name;

            public String getLabel_image_rgb() {
                return label_image_rgb;
            }

            public String getLabel_name() {
                return label_name;
            }

        }

    }
}
