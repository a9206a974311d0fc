/*
 * Fetches the permission labels of a circle together with their members. decodeJSON reads a
 * top-level JSON array into a list of DataBean, each with an id, a label name and a list of
 * UserInfoBean. The per-user selected flag has a setter, so selection state can be kept on these
 * objects.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 圈子权限标签及其成员
 */
public class BeanCirlceLabelList extends BaseNormalHttpBean {

    /**
     * Named dateBean but holds the parsed label list. It is null until decodeJSON runs.
     */
    private List<DataBean> dateBean;

    public List<DataBean> getDateBean() {
        return dateBean;
    }

    @Override
    public String getURL() {
        return URLConstant.GET_ENCIRCLE_LABEL_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the List<DataBean> element type that erasure
        // would drop. There is no "[]" check here, so an empty array gives an empty list, not
        // null.
        dateBean = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public static class DataBean {

        private String id;
        private String label_name;
        private List<UserInfoBean> user_info;

        public String getId() {
            return id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public List<UserInfoBean> getUser_info() {
            return user_info;
        }
    }

    public static class UserInfoBean {

        private String user_name;
        private String user_avatar;
        /**
         * False unless the JSON carries a selected key; changed through setSelected.
         */
        private boolean selected;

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
