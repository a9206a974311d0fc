/*
 * Describes the response that lists the members of one circle and parses it into nested objects.
 * decodeJSON hands a single JSON object to Gson, which fills DataBean by field name: a member
 * count plus a list of EncircleUserInfoBean entries. AdapterFollowers and AdapterMemberList take
 * that list to show each member's name, avatar and signature. They also pass the member's user_id
 * when opening the profile screen. errorCode and message change only through their setters.
 */
package com.garmeza.app.activity.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class BeanMycircleManagerPeople extends BaseNormalHttpBean{
    /**
     * Request parameter key names; no code in this class reads them.
     */
    public static final String LOGIN_USER_ID = "login_user_id";

    public static final String TOKEN = "token";
    public static final String PAGE = "page";
    public static final String TYPE = "type";
    public static final String ENCIRCLE_ID = "encircle_id";



    private int errorCode;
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

    /**
     * Replaces data with the parsed object. Malformed JSON throws Gson's JsonSyntaxException to
     * the caller, and a null argument yields null data.
     */
    @Override
    public void decodeJSON(String jsonObject) throws Exception {
        Gson gson = new Gson();
        data = gson.fromJson(jsonObject, DataBean.class);
    }

    @Override
    public String getURL() {
        return URLConstant.GET_USERS_TO_ENCIRCLELIST;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null instead of a map, so the key constants above are not applied by this bean.
        return null;
    }

    /**
     * Root of the parsed payload. encircle_user_count is a separate JSON field and is not computed
     * from the list, so it need not equal encircle_user_info.size(). encircle_user_info is null
     * when its key is absent.
     */
    public static class DataBean {
        private int encircle_user_count;
        private List<EncircleUserInfoBean> encircle_user_info;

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
         * One member entry, whose field names must equal the JSON keys for Gson to fill them. The
         * role flags is_manager, is_moderator and is_worker arrive as strings. match and is_follow
         * are ints that stay 0 when missing, and a non-numeric value for either makes decodeJSON
         * throw.
         */
        public static class EncircleUserInfoBean {
            private String id;
            private String encircle_id;
            private String user_id;
            private String is_manager;
            private String is_moderator;
            private String is_worker;
            private String add_time;
            private String encircle_user_avatar;
            /**
             * The member adapters read encircle_user_name, encircle_user_avatar, signature and
             * user_id. user_id is the value they put in the user_id extra when opening a profile.
             */
            private String encircle_user_name;
            private String signature;
            private String encircle_user_avatar_rgb;
            private int match;
            private int is_follow;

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
