/*
 * Describes one HTTP request for a member list, along with the Gson objects that its response body
 * is parsed into. getURL gives a fixed endpoint from URLConstant, and getParams supplies no
 * parameter map. decodeJSON parses the entire body as a DataBean holding a member count, a
 * group_id and a list of EncircleUserInfoBean records, then stores it in data. Decoding leaves
 * errorCode and message untouched, so they keep 0 and null unless set through the setters.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class MemberJoinBean extends BaseNormalHttpBean {

    private int errorCode;
    /**
     * Null until decodeJSON runs. A null or empty body also yields null, and a parse error leaves
     * the earlier value in place.
     */
    private DataBean data;
    private String message;

    @Override
    public String getURL() {
        // A fixed endpoint; nothing in an instance changes the address.
        return URLConstant.GET_USERS_TO_ENCIRCLELIST;
    }

    @Override
    public Map<String, String> getParams() {
        // Null here means the request carries no parameter map from this bean.
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // The top-level JSON must hold encircle_user_count, group_id and encircle_user_info
        // directly. Keys must match field names exactly, unknown keys are skipped, and malformed
        // input or a type mismatch throws out of decodeJSON.
        data = gson.fromJson(jsonString, DataBean.class);
    }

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

    public static class DataBean {

        /**
         * Decoded independently of the list, so nothing checks that it equals the list size. A
         * count of 50 with 20 listed entries decodes as is.
         */
        private int encircle_user_count;
        /**
         * An int, so a missing group_id reads as 0, the same as a real 0.
         */
        private int group_id;
        private List<EncircleUserInfoBean> encircle_user_info;

        public int getEncircle_user_count() {
            return encircle_user_count;
        }

        public void setEncircle_user_count(int encircle_user_count) {
            this.encircle_user_count = encircle_user_count;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        /**
         * Returns the stored list reference. It is null if the key was absent and empty for an
         * empty JSON array.
         */
        public List<EncircleUserInfoBean> getEncircle_user_info() {
            return encircle_user_info;
        }

        public void setEncircle_user_info(List<EncircleUserInfoBean> encircle_user_info) {
            this.encircle_user_info = encircle_user_info;
        }

        /**
         * One member row, static so Gson can build it without an enclosing instance. Role flags
         * are Strings, while the level, experience, match and is_follow fields are ints. A
         * fraction or non-numeric value in any int key fails the whole decode.
         */
        public static class EncircleUserInfoBean {

            private String id;
            private String encircle_id;
            private String user_id;
            /**
             * Role flags are text, so JSON 1 arrives as "1" and true as "true". A check must match
             * the form actually sent.
             */
            private String is_manager;
            private String is_vice_moderator;
            private String is_moderator;
            private String is_worker;
            private String is_new;
            private String remark;
            /**
             * access_time and format_access_time are both stored as received; nothing here derives
             * one from the other.
             */
            private String access_time;
            private String add_time;
            private int encircle_position;
            private String format_access_time;
            private int experience_lv;
            private int experience;
            private String encircle_user_avatar;
            private String encircle_user_name;
            private String signature;
            private String is_certification;
            private String encircle_user_avatar_rgb;
            private int match;
            private int is_follow;
            /**
             * Stored as sent; this class does not compute it from encircle_user_name.
             */
            private String first_char;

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

            public String getIs_vice_moderator() {
                return is_vice_moderator;
            }

            public void setIs_vice_moderator(String is_vice_moderator) {
                this.is_vice_moderator = is_vice_moderator;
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

            public String getIs_new() {
                return is_new;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getAccess_time() {
                return access_time;
            }

            public void setAccess_time(String access_time) {
                this.access_time = access_time;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public int getEncircle_position() {
                return encircle_position;
            }

            public void setEncircle_position(int encircle_position) {
                this.encircle_position = encircle_position;
            }

            public String getFormat_access_time() {
                return format_access_time;
            }

            public void setFormat_access_time(String format_access_time) {
                this.format_access_time = format_access_time;
            }

            public int getExperience_lv() {
                return experience_lv;
            }

            public void setExperience_lv(int experience_lv) {
                this.experience_lv = experience_lv;
            }

            public int getExperience() {
                return experience;
            }

            public void setExperience(int experience) {
                this.experience = experience;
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

            public String getIs_certification() {
                return is_certification;
            }

            public void setIs_certification(String is_certification) {
                this.is_certification = is_certification;
            }

            public String getEncircle_user_avatar_rgb() {
                return encircle_user_avatar_rgb;
            }

            public void setEncircle_user_avatar_rgb(String encircle_user_avatar_rgb) {
                this.encircle_user_avatar_rgb = encircle_user_avatar_rgb;
            }

            public int getMatch() {
                return match;
            }

            public void setMatch(int match) {
                this.match = match;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public String getFirst_char() {
                return first_char;
            }

            public void setFirst_char(String first_char) {
                this.first_char = first_char;
            }
        }
    }
}
