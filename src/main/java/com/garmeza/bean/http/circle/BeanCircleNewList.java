/*
 * Request bean for the newest-circles list: getURL names the endpoint, getParams returns null, and
 * decodeJSON expects the response body to be a top-level JSON array and turns each element into a
 * DataBean through Gson reflection. Each decode replaces data with the parsed list, while
 * errorCode and message are never written by parsing and change only through their setters. Each
 * DataBean mirrors one circle record, and its field names must equal the JSON keys for Gson to
 * fill them.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 圈子最新列表
 */
public class BeanCircleNewList extends BaseNormalHttpBean {


    /**
     * Default 0; decodeJSON leaves both this and message as they were.
     */
    private int errorCode;
    private String message;

    /**
     * Null until decodeJSON runs; afterwards it holds whatever Gson built, which is an empty list
     * for a body of [] and null for a body of null.
     */
    private List<DataBean> data;

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // Gson builds DataBean elements; with plain List.class it would build generic maps
        // instead.
        Type collectionType = new TypeToken<List<DataBean>>() {
        }.getType();
        // A body that is a JSON object rather than an array makes Gson throw, and the exception
        // propagates to the caller.
        data = gson.fromJson(jsonString, collectionType);
    }

    @Override
    public String getURL() {
        // Only the constant is returned; this bean adds no path or query parts of its own.
        return URLConstant.NEW_CIRCLE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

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
     * One circle record. Keys in the JSON must match these snake_case names exactly; absent keys
     * leave Strings null and ints 0.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String image;
        private String dscribing_content;
        private String create_user_id;
        private String banner_image;
        /**
         * Kept as a String, so Gson stores a JSON number or string here as text and callers
         * compare it as a string.
         */
        private String is_privacy;
        private String config_category;
        private String access_count;
        private String praise;
        private String add_time;
        /**
         * The int flags accept a JSON number or a numeric string; a non-numeric string makes the
         * whole decode throw.
         */
        private int is_creater;
        private int is_follower;
        private int is_encircle_user;
        private int is_encircle_manager;
        private int is_encircle_worker;
        /**
         * These three counters are ints while count_user and count_new_user below are Strings, so
         * the same kind of figure needs different handling depending on the field.
         */
        private int count_content;
        private int count_new_content;
        private int count_follow_user;
        private String count_user;
        private String count_new_user;
        private String create_user_avatar;
        private String rgb_image;
        private String banner_rgb_image;
        /**
         * Element type is unknown, so Gson fills this with its generic objects: maps for JSON
         * objects, lists for arrays, strings, doubles for numbers, and booleans.
         */
        private List<?> content_info;

        /**
         * Accessor order does not matter for parsing; Gson reads and writes the fields directly,
         * not through these getters and setters.
         */
        public int getIs_encircle_worker() {
            return is_encircle_worker;
        }

        public void setIs_encircle_worker(int is_encircle_worker) {
            this.is_encircle_worker = is_encircle_worker;
        }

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

        public String getAccess_count() {
            return access_count;
        }

        public void setAccess_count(String access_count) {
            this.access_count = access_count;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getIs_creater() {
            return is_creater;
        }

        public void setIs_creater(int is_creater) {
            this.is_creater = is_creater;
        }

        public int getIs_follower() {
            return is_follower;
        }

        public void setIs_follower(int is_follower) {
            this.is_follower = is_follower;
        }

        public int getIs_encircle_user() {
            return is_encircle_user;
        }

        public void setIs_encircle_user(int is_encircle_user) {
            this.is_encircle_user = is_encircle_user;
        }

        public int getIs_encircle_manager() {
            return is_encircle_manager;
        }

        public void setIs_encircle_manager(int is_encircle_manager) {
            this.is_encircle_manager = is_encircle_manager;
        }

        public int getCount_content() {
            return count_content;
        }

        public void setCount_content(int count_content) {
            this.count_content = count_content;
        }

        public int getCount_new_content() {
            return count_new_content;
        }

        public void setCount_new_content(int count_new_content) {
            this.count_new_content = count_new_content;
        }

        public int getCount_follow_user() {
            return count_follow_user;
        }

        public void setCount_follow_user(int count_follow_user) {
            this.count_follow_user = count_follow_user;
        }

        public String getCount_user() {
            return count_user;
        }

        public void setCount_user(String count_user) {
            this.count_user = count_user;
        }

        public String getCount_new_user() {
            return count_new_user;
        }

        public void setCount_new_user(String count_new_user) {
            this.count_new_user = count_new_user;
        }

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public void setCreate_user_avatar(String create_user_avatar) {
            this.create_user_avatar = create_user_avatar;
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

        /**
         * Returns the raw list; callers must check and cast each element themselves.
         */
        public List<?> getContent_info() {
            return content_info;
        }

        public void setContent_info(List<?> content_info) {
            this.content_info = content_info;
        }
    }
}
