/*
 * Requests the newest-user list from a fixed endpoint and uses Gson to turn the reply, which must
 * be a JSON array, into a list of DataBean objects. getURL and getParams describe the request, and
 * decodeJSON fills the field that getData returns.
 */
package com.garmeza.bean.http;

import com.garmeza.bean.DaRenLordBean;
import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 最新达人列表
 */
public class BeanNewCreater extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GET_NEW_CREATER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the List<DataBean> element type that erasure
        // would drop, so Gson builds DataBean items rather than maps.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public static class DataBean {

        private String id;
        private String user_name;
        private String user_avatar;
        private String is_certification;
        private String signature;
        private int status;
        private List<DaRenLordBean.DataBean.UserSelectLabelBean> user_select_label;

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getIs_certification() {
            return is_certification;
        }

        public String getSignature() {
            return signature;
        }

        public int getStatus() {
            return status;
        }

        /**
         * DataBean's only setter, so status can be changed on the decoded copy; fields missing
         * from the JSON stay null, or 0 for status.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public List<DaRenLordBean.DataBean.UserSelectLabelBean> getUser_select_label() {
            return user_select_label;
        }
    }
}
