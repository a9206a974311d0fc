/*
 * Supplies the URL and no parameters for the group-info request, and uses Gson to turn the
 * response JSON into nested DataBean objects.
 */
package com.garmeza.pinyiim.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Chat group info for RongCloud.
 */
public class GroupRongBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_GROUP_INFO_RONG;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson matches fields by name, so the snake_case fields must mirror the JSON keys; keys
        // that are missing leave their fields null.
        data = new Gson().fromJson(json, DataBean.class);
    }

    /**
     * Null until decodeJSON has run.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Holds the circle id, image and name and the group name; null if the response has no
         * chat_group_info object.
         */
        private ChatGroupInfoBean chat_group_info;

        public ChatGroupInfoBean getChat_group_info() {
            return chat_group_info;
        }

        public static class ChatGroupInfoBean {
            private String encircle_id;
            private String encircle_image;
            private String encircle_name;
            private String group_name;

            public String getEncircle_id() {
                return encircle_id;
            }

            public String getEncircle_image() {
                return encircle_image;
            }

            public String getEncircle_name() {
                return encircle_name;
            }

            public String getGroup_name() {
                return group_name;
            }

        }

    }
}
