/*
 * Parses a response that is a bare JSON array of circle records into a List of DataBean, using a
 * fixed endpoint constant and no request parameters. decodeJSON relies on a TypeToken so Gson
 * knows the list's element type, and each call replaces data wholesale. errorCode and message are
 * reachable only through their setters and stay at 0 and null after parsing. Each DataBean is
 * filled by matching JSON keys to field names exactly. Every record field except one is a String,
 * counts included.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 我发布的圈子list返回结果实体类
 */
public class PublishCircleListBean extends BaseNormalHttpBean{

    /**
     * Not filled by decodeJSON, which reads only the array body.
     */
    private int errorCode;
    private String message;
    /**
     * Holds the parsed array; an empty JSON array yields an empty list, and the field is null
     * until decodeJSON succeeds.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Fixed constant, so every instance requests the same endpoint.
     */
    @Override
    public String getURL() {
        return URLConstant.GET_USER_RELEVANT_ENCIRCLE_LIST;
    }

    /**
     * Null rather than an empty map; this bean adds no parameters.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Requires the body to be a top-level JSON array; an object body makes Gson throw, and the
     * exception propagates with data unchanged.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps List<DataBean> available at run time. Passing
        // List.class would lose the element type to erasure, and Gson would build generic maps
        // rather than DataBean objects.
        Type listType = new TypeToken<List<DataBean>>(){}.getType();
        // Replaces any earlier list, so calling decodeJSON twice keeps only the second response.
        data = gson.fromJson(jsonString,listType);
    }

    /**
     * One circle record; the JSON keys must match these field names character for character
     * because there are no serialized-name annotations.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String image;
        private String dscribing_content;
        private String create_user_id;
        private String group_id;
        private String banner_image;
        /**
         * Flag kept as text; its values aren't defined here, so checks against it are string
         * comparisons.
         */
        private String is_privacy;
        private String config_category;
        private String share_resources;
        /**
         * Counts such as this one, hot_count, praise, content_count and fans_count are Strings, so
         * sorting or summing them needs explicit parsing. A plain string sort would put "10"
         * before "9".
         */
        private String access_count;
        private String hot_count;
        private String praise;
        private String content_count;
        private String content_interaction;
        private String mrchant_auth_type;
        private String encircle_grade;
        private String status;
        private String add_time;
        private String rgb_image;
        private String banner_rgb_image;
        /**
         * The one int field: a missing key reads as 0, and a non-numeric value makes the whole
         * decodeJSON call fail.
         */
        private int encircle_letter_not_read_count;
        private String fans_count;
        private String create_user_name;
        private String create_user_avatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDscribing_content() {
            return dscribing_content;
        }

        public void setDscribing_content(String dscribing_content) {
            this.dscribing_content = dscribing_content;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public String getIs_privacy() {
            return is_privacy;
        }

        public void setIs_privacy(String is_privacy) {
            this.is_privacy = is_privacy;
        }

        public String getConfig_category() {
            return config_category;
        }

        public void setConfig_category(String config_category) {
            this.config_category = config_category;
        }

        public String getShare_resources() {
            return share_resources;
        }

        public void setShare_resources(String share_resources) {
            this.share_resources = share_resources;
        }

        public String getAccess_count() {
            return access_count;
        }

        public void setAccess_count(String access_count) {
            this.access_count = access_count;
        }

        public String getHot_count() {
            return hot_count;
        }

        public void setHot_count(String hot_count) {
            this.hot_count = hot_count;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getContent_count() {
            return content_count;
        }

        public void setContent_count(String content_count) {
            this.content_count = content_count;
        }

        public String getContent_interaction() {
            return content_interaction;
        }

        public void setContent_interaction(String content_interaction) {
            this.content_interaction = content_interaction;
        }

        public String getMrchant_auth_type() {
            return mrchant_auth_type;
        }

        public void setMrchant_auth_type(String mrchant_auth_type) {
            this.mrchant_auth_type = mrchant_auth_type;
        }

        public String getEncircle_grade() {
            return encircle_grade;
        }

        public void setEncircle_grade(String encircle_grade) {
            this.encircle_grade = encircle_grade;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getRgb_image() {
            return rgb_image;
        }

        public void setRgb_image(String rgb_image) {
            this.rgb_image = rgb_image;
        }

        public String getBanner_rgb_image() {
            return banner_rgb_image;
        }

        public void setBanner_rgb_image(String banner_rgb_image) {
            this.banner_rgb_image = banner_rgb_image;
        }

        public int getEncircle_letter_not_read_count() {
            return encircle_letter_not_read_count;
        }

        public void setEncircle_letter_not_read_count(int encircle_letter_not_read_count) {
            this.encircle_letter_not_read_count = encircle_letter_not_read_count;
        }

        public String getFans_count() {
            return fans_count;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public void setCreate_user_avatar(String create_user_avatar) {
            this.create_user_avatar = create_user_avatar;
        }
    }
}
