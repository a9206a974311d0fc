/*
 * Sends the recommended-partner request and decodes a JSON array reply into a list of DataBean
 * partners. Each partner has a user id, name, avatar, a count of created circles and a single
 * string of circle names. getData returns null until decodeJSON has run.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Recommended circle partners.
 */
public class BeanRecommendPartner extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.RECOMMEND_PARTNER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps the List<DataBean> element type at runtime, so elements are not left
        // as plain maps.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The count is kept as text, so parse it before comparing or adding.
         */
        private String create_encircle_count;
        private String create_user_id;
        /**
         * These circle names arrive as one string, not a list; any splitting is left to the
         * caller.
         */
        private String encircle_name_str;
        private String user_avatar;
        private String user_name;

        public String getCreate_encircle_count() {
            return create_encircle_count;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public String getEncircle_name_str() {
            return encircle_name_str;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

    }
}
