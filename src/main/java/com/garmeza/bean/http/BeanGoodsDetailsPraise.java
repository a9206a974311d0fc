/*
 * Loads the users who liked an item. Any JSON object reply other than "[]" is read by Gson into
 * DataBean, whose user_list holds an id, a name, an avatar and a follow flag per user.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 商品点赞用户列表
 */
public class BeanGoodsDetailsPraise extends BaseNormalHttpBean {

    /**
     * Null when the reply is exactly "[]", so callers see null rather than an empty list in that
     * case.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GOODS_DETAILS_PRAISE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * Null if the object lacks a user_list key, even when data itself is set.
         */
        private List<UserListBean> user_list;

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public static class UserListBean {

            private String id;
            private String user_name;
            private String user_avatar;
            /**
             * An int flag with a setter, so a row's follow state can be changed in place, e.g.
             * from 0 to 1, while the other fields stay as parsed.
             */
            private int is_follow;

            public String getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }
        }
    }
}
