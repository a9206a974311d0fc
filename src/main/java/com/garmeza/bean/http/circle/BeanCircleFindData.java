/*
 * Sends the circle related-data request and keeps the decoded reply. getURL gives the endpoint
 * constant, getParams returns null, and decodeJSON parses the reply body into one DataBean object.
 * getData returns that object, and it is null until decodeJSON has run.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Related data list of a circle.
 */
public class BeanCircleFindData extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CIRCLE_FIND_DATA;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson matches JSON keys to the snake_case field names. A key missing from the reply
        // leaves a String or List null and an int 0, and extra keys are ignored.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as an int flag, so a JSON true or false under this key would make parsing throw.
         */
        private int login_user_is_encircle_member;
        /**
         * This list is null, not empty, when the reply has no relevant_list key, so check it
         * before iterating.
         */
        private List<RelevantListBean> relevant_list;
        private int today_total;
        private int total;

        public int getLogin_user_is_encircle_member() {
            return login_user_is_encircle_member;
        }

        public List<RelevantListBean> getRelevant_list() {
            return relevant_list;
        }

        public int getToday_total() {
            return today_total;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Each entry is one related user: who they are, when they were added, and an int member
         * flag.
         */
        public static class RelevantListBean {
            private String add_time;
            private String desc;
            private int is_encircle_user;
            private String user_avatar;
            private String user_id;
            private String user_name;

            public String getAdd_time() {
                return add_time;
            }

            public String getDesc() {
                return desc;
            }

            public int getIs_encircle_user() {
                return is_encircle_user;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

        }

    }
}
