/*
 * Request bean for CREATE_ENCIRCLE. getParams builds a fresh map holding the logged-in user's id,
 * and decodeJSON records the base response code and message before parsing the body into a single
 * DataBean. The public key constants give callers fixed names for the other form fields.
 * ENCIRCLELABLEID and ENCIRCLE_CONFIG_LABEL hold the same string, so both produce one and the same
 * map key.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建圈子
 */

public class BeanCreatEnCircle extends BaseNormalHttpBean {
    public static final String ENCIRCLE_NAME = "encircle_name";
    public static final String ENCIRCLE_IMAGE = "encircle_image";
    public static final String ENCIRCLE_BANNER_IMAGE = "encircle_banner_image";
    public static final String ENCIRCLE_DSCRIBING_CONTENT = "encircle_dscribing_content";
    public static final String ENCIRCLE_CONFIG_LABEL = "encircle_config_label";
    public static final String ENCIRCLELABLEID = "encircle_config_label";
    public static final String LOGIN_USER_ID = "login_user_id";


    /**
     * Copied from the base class's mResponseCode and mResponseMsg at the start of decodeJSON, so
     * they are set even when the parsing that follows throws.
     */
    private int errorCode;
    private String message;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The created circle as decoded from the reply. Unlike in the list beans, add_time,
     * config_category and id are ints here, so a non-numeric value for any of them makes Gson
     * throw.
     */
    public static class DataBean {

        private int add_time;
        private String banner_image;
        private int config_category;
        private String create_user_id;
        private String dscribing_content;
        private int group_id;
        private int id;
        private String image;
        private int is_privacy;
        private String name;

        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public int getConfig_category() {
            return config_category;
        }

        public void setConfig_category(int config_category) {
            this.config_category = config_category;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getDscribing_content() {
            return dscribing_content;
        }

        public void setDscribing_content(String dscribing_content) {
            this.dscribing_content = dscribing_content;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_privacy() {
            return is_privacy;
        }

        public void setIs_privacy(int is_privacy) {
            this.is_privacy = is_privacy;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Called by the outer toString. Strings are quoted and ints printed bare; for example, id
         * 7 and name "Run" appear as id=7 and name='Run'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "add_time=" + add_time +
                    ", banner_image='" + banner_image + '\'' +
                    ", config_category=" + config_category +
                    ", create_user_id='" + create_user_id + '\'' +
                    ", dscribing_content='" + dscribing_content + '\'' +
                    ", group_id=" + group_id +
                    ", id=" + id +
                    ", image='" + image + '\'' +
                    ", is_privacy=" + is_privacy +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    @Override
    public void decodeJSON(String jsonContent) throws Exception {
        this.message = mResponseMsg;
        this.errorCode = mResponseCode;
        // An empty array response is treated as an empty object
        if ("[]".equals(jsonContent)) {
            jsonContent = "{}";
        }
        // Without the swap, Gson would throw on an array because DataBean.class expects an object.
        // With it, "[]" yields a DataBean whose ints are 0 and strings null. Only the exact text
        // "[]" is caught, so "[ ]" with a space still throws.
        Gson gson = new Gson();
        data = gson.fromJson(jsonContent, DataBean.class);
    }

    @Override
    public String getURL() {
        return URLConstant.CREATE_ENCIRCLE;
    }

    /**
     * Builds a new HashMap on every call. With no logged-in user (Constant.mUserData null), it
     * returns an empty map rather than null. For example, a user whose id is "42" gives
     * {login_user_id=42}.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        if (Constant.mUserData != null) {
            map.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
        return map;
    }

    /**
     * Nests DataBean.toString for data, or prints data=null before any successful decode.
     */
    @Override
    public String toString() {
        return "BeanCreatEnCircle{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
