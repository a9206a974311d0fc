/*
 * Describes the version request used for the update check and maps its JSON object into DataBean:
 * a numeric package version, the operator's user info and a list of update texts. Gson fills the
 * values by field name, and decodeJSON must run before getData returns anything but null.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Android version info for the update check.
 */
public class BeanGetVersion extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GETVERSION;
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
        /**
         * Stored as an int, so a missing key reads as 0 and numeric comparisons need no parsing.
         */
        private int copy_package_version;
        private OperateUserInfoBean operate_user_info;
        /**
         * This is null, not empty, when the key is absent from the reply.
         */
        private List<String> update_content;

        public int getCopy_package_version() {
            return copy_package_version;
        }

        public OperateUserInfoBean getOperate_user_info() {
            return operate_user_info;
        }

        public List<String> getUpdate_content() {
            return update_content;
        }

        public static class OperateUserInfoBean {
            private String id;
            private String user_avatar;
            private String user_name;

            public String getId() {
                return id;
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
