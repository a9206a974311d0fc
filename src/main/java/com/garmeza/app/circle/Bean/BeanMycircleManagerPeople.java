/*
 * Maps a circle member-list response onto a DataBean holding a user count, a group id and a list
 * of EncircleUserInfoBean rows. decodeJSON parses the full response text as one JSON object into a
 * new DataBean and stores it in data, leaving errorCode and message as they were. getURL gives the
 * endpoint constant and getParams returns null, so the four key constants are only exposed for
 * other code. Every nested type is static and Serializable, so a decoded DataBean, with the
 * ArrayList Gson builds for its rows, can go through Java serialization.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BeanMycircleManagerPeople extends BaseNormalHttpBean implements Serializable {
    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String ENCIRCLE_ID = "encircle_id";
    public static final String TYPE = "type";
    public static final String PAGE = "page";

    private int errorCode;
    /**
     * Null until decodeJSON runs. Each call swaps in a fresh DataBean, so references taken earlier
     * still point at the old data.
     */
    private DataBean data;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // Gson matches JSON keys to field names and ignores keys with no field. A syntax error
        // throws out of decodeJSON before data is reassigned.
        data = gson.fromJson(jsonString, DataBean.class);
    }

    @Override
    public String getURL() {
        return URLConstant.GET_USERS_TO_ENCIRCLELIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class DataBean implements Serializable{

        /**
         * Stored as the server gives it; nothing here checks it against the size of
         * encircle_user_info.
         */
        private int encircle_user_count;
        /**
         * Text from the group_id key; null when the key is absent.
         */
        private String group_id;
        /**
         * An ArrayList built by Gson. It is null when the key is missing or holds JSON null, so
         * guard it before iterating.
         */
        private List<EncircleUserInfoBean> encircle_user_info;
        public String getGroup_id() {
            return group_id;
        }
        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
        public int getEncircle_user_count() {
            return encircle_user_count;
        }

        public void setEncircle_user_count(int encircle_user_count) {
            this.encircle_user_count = encircle_user_count;
        }

        public List<EncircleUserInfoBean> getEncircle_user_info() {
            return encircle_user_info;
        }

        public void setEncircle_user_info(List<EncircleUserInfoBean> encircle_user_info) {
            this.encircle_user_info = encircle_user_info;
        }

        /**
         * One member row. is_manager, is_moderator, is_worker, is_vice_moderator and
         * is_certification are String, while is_follow and is_new are int. Checks on the first
         * group need equals on text, and checks on the second compare numbers.
         */
        public static class EncircleUserInfoBean implements Serializable {

            private String id;
            private String encircle_id;
            private String user_id;
            private String is_manager;
            private String is_moderator;
            private String is_worker;
            private String add_time;
            private String encircle_user_avatar;
            private String encircle_user_name;
            private String signature;
            /**
             * Numeric value from the match key; 0 when the key is absent.
             */
            private int match;
            /**
             * Stored as received from format_access_time; no date parsing happens here.
             */
            private String format_access_time;
            private String remark;
            /**
             * Read as an int. A non-numeric string under experience_lv makes Gson throw, which
             * aborts the whole decodeJSON call.
             */
            private int experience_lv;
            private int is_follow;
            /**
             * Kept as raw text from encircle_user_avatar_rgb, not parsed into a colour value.
             */
            private String encircle_user_avatar_rgb;
            private String is_certification;
            private int is_new;
            private String is_vice_moderator;
            /**
             * Declared ahead of its field, which Java allows because member order inside a class
             * does not matter.
             */
            public String getFirstLetter() {
                return firstLetter;
            }
            public void setFirstLetter(String firstLetter) {
                this.firstLetter = firstLetter;
            }
            /**
             * Filled by Gson only from a key spelled firstLetter; otherwise it stays null until
             * setFirstLetter stores a value, so readers must handle null.
             */
            private String firstLetter;

            public String getIs_vice_moderator() {
                return is_vice_moderator;
            }

            public void setIs_vice_moderator(String is_vice_moderator) {
                this.is_vice_moderator = is_vice_moderator;
            }

            public String getIs_certification() {
                return is_certification;
            }

            public void setIs_certification(String is_certification) {
                this.is_certification = is_certification;
            }

            public int getIs_new() {
                return is_new;
            }

            public void setIs_new(int is_new) {
                this.is_new = is_new;
            }

            public String getFormat_access_time() {
                return format_access_time;
            }

            public void setFormat_access_time(String format_access_time) {
                this.format_access_time = format_access_time;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getExperience_lv() {
                return experience_lv;
            }

            public void setExperience_lv(int experience_lv) {
                this.experience_lv = experience_lv;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public String getEncircle_user_avatar_rgb() {
                return encircle_user_avatar_rgb;
            }

            public void setEncircle_user_avatar_rgb(String encircle_user_avatar_rgb) {
                this.encircle_user_avatar_rgb = encircle_user_avatar_rgb;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEncircle_id() {
                return encircle_id;
            }

            public void setEncircle_id(String encircle_id) {
                this.encircle_id = encircle_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getIs_manager() {
                return is_manager;
            }

            public void setIs_manager(String is_manager) {
                this.is_manager = is_manager;
            }

            public String getIs_moderator() {
                return is_moderator;
            }

            public void setIs_moderator(String is_moderator) {
                this.is_moderator = is_moderator;
            }

            public String getIs_worker() {
                return is_worker;
            }

            public void setIs_worker(String is_worker) {
                this.is_worker = is_worker;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getEncircle_user_avatar() {
                return encircle_user_avatar;
            }

            public void setEncircle_user_avatar(String encircle_user_avatar) {
                this.encircle_user_avatar = encircle_user_avatar;
            }

            public String getEncircle_user_name() {
                return encircle_user_name;
            }

            public void setEncircle_user_name(String encircle_user_name) {
                this.encircle_user_name = encircle_user_name;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getMatch() {
                return match;
            }

            public void setMatch(int match) {
                this.match = match;
            }
        }
    }
}
