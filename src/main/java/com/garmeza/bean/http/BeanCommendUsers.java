/*
 * Loads recommended users as a list of DataBean, which Gson parses from a top-level JSON array.
 * getData and getdataBean return the same list field. Each user has an id, a name, an avatar and a
 * selected flag with a setter.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 圈子推荐邀请的好友
 */
public class BeanCommendUsers extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GET_RECOMMEND_USERS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // TypeToken keeps the generic element type. An empty array gives an empty list, while a
        // reply that is not an array makes Gson throw out of decodeJSON.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    /**
     * A second accessor to the same field as getData, so both see later setSelected changes.
     */
    public List<DataBean> getdataBean() {
        return data;
    }

    /**
     * Serializable so a user can pass through Java serialization, with the selected flag
     * travelling along.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String user_name;
        private String user_avatar;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
