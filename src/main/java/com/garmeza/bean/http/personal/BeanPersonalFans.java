/*
 * Points at the fan-list endpoint and decodes its reply, one JSON object with a fans_list array,
 * into a DataBean. FansListBean is the row type that the BeanSearchUser and BeanPersonalFollows
 * rows extend, so a field added to it appears in all three.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Fans of a user.
 */
public class BeanPersonalFans extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.OBTAIN_USET_FANS_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FansListBean> fans_list;

        public List<FansListBean> getFans_list() {
            return fans_list;
        }

        public static class FansListBean {
            private String id;
            private String is_certification;
            /**
             * status is an int with a setter so it can change on the decoded row; a missing key
             * reads as 0 and non-numeric text makes decodeJSON throw.
             */
            private int status;
            private String user_avatar;
            private String user_name;

            public String getId() {
                return id;
            }

            public String getIs_certification() {
                return is_certification;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

        }

    }
}
