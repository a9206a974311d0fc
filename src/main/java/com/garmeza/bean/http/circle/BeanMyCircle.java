/*
 * Request bean for GET_MYCIRCLE. getParams supplies no map, and decodeJSON parses a top-level JSON
 * array into DataBean entries, each with nested ContentInfoBean items. The structure mirrors
 * BeanCircleList but uses its own nested classes and some different field types. Entries from the
 * two beans are therefore separate types, and neither can be passed to code written for the other.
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
 *  我的圈子
 */

public class BeanMyCircle extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_MYCIRCLE;
    }

    /**
     * Returns null, not an empty map, so callers of getParams must handle the null.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Replaces data with the parsed list. A non-array body makes Gson throw before data is
     * assigned, so the previous value stays; a null or empty body sets data to null. errorCode and
     * message are not touched here.
     */
    @Override
    public void decodeJSON(String jsonContent) throws Exception {
        Gson gson = new Gson();
        // The TypeToken subclass preserves List<DataBean> at runtime, so Gson builds DataBean
        // objects instead of untyped maps.
        Type type = new TypeToken<List<DataBean>>() {
        }.getType();
        data = gson.fromJson(jsonContent, type);
    }

    /**
     * Default to 0 and null and change only through their setters, since decodeJSON does not copy
     * the base response code or message.
     */
    private int errorCode;
    private String message;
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
     * One circle entry, filled by matching JSON keys to these exact field names. A key with no
     * matching field is ignored, and a field with no matching key keeps its default.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String image;
        private String dscribing_content;
        private String create_user_id;
        private String banner_image;
        private String config_category;
        /**
         * hot_count exists only here, not in BeanCircleList.DataBean, so code shared between the
         * two must not expect it there.
         */
        private String hot_count;
        private String access_count;
        private String praise;
        private String add_time;
        private String rgb_image;
        private String banner_rgb_image;
        /**
         * The is_* flags are kept as the raw ints from the response; nothing in this class
         * interprets them.
         */
        private int is_creater;
        private int is_encircle_manager;
        private int is_follower;
        private int is_encircle_user;
        private int count_content;
        /**
         * count_new_content is an int and count_follow_user a String, the reverse of
         * BeanCircleList.DataBean. A non-numeric count_new_content value makes Gson throw during
         * decodeJSON.
         */
        private int count_new_content;
        private String count_follow_user;
        private String count_user;
        private int count_new_user;
        private String create_user_avatar;
        private List<ContentInfoBean> content_info;
        /**
         * No element type is declared, so Gson fills this list with its generic values: objects
         * become maps and numbers become Double, alongside strings, booleans and nested lists.
         */
        private List<?> keyword_info;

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

        public String getConfig_category() {
            return config_category;
        }

        public void setConfig_category(String config_category) {
            this.config_category = config_category;
        }

        public String getHot_count() {
            return hot_count;
        }

        public void setHot_count(String hot_count) {
            this.hot_count = hot_count;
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

        public int getIs_creater() {
            return is_creater;
        }

        public void setIs_creater(int is_creater) {
            this.is_creater = is_creater;
        }

        public int getIs_encircle_manager() {
            return is_encircle_manager;
        }

        public void setIs_encircle_manager(int is_encircle_manager) {
            this.is_encircle_manager = is_encircle_manager;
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

        public String getCount_follow_user() {
            return count_follow_user;
        }

        public void setCount_follow_user(String count_follow_user) {
            this.count_follow_user = count_follow_user;
        }

        public String getCount_user() {
            return count_user;
        }

        public void setCount_user(String count_user) {
            this.count_user = count_user;
        }

        public int getCount_new_user() {
            return count_new_user;
        }

        public void setCount_new_user(int count_new_user) {
            this.count_new_user = count_new_user;
        }

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public void setCreate_user_avatar(String create_user_avatar) {
            this.create_user_avatar = create_user_avatar;
        }

        public List<ContentInfoBean> getContent_info() {
            return content_info;
        }

        public void setContent_info(List<ContentInfoBean> content_info) {
            this.content_info = content_info;
        }

        /**
         * Returns the raw wildcard list. Each element must be checked and cast before use, because
         * its type comes from the JSON and not from this class.
         */
        public List<?> getKeyword_info() {
            return keyword_info;
        }

        public void setKeyword_info(List<?> keyword_info) {
            this.keyword_info = keyword_info;
        }

        /**
         * Has the same fields as BeanCircleList's ContentInfoBean but is a distinct class, so an
         * instance of one is not assignable to the other.
         */
        public static class ContentInfoBean {

            private String encircle_id;
            private String content_id;
            private String title;
            private String main_image;
            private String rgb_image;
            /**
             * Must arrive as a JSON boolean or a string such as "true". A number like 1 makes Gson
             * throw during decodeJSON.
             */
            private boolean is_goods;

            public String getEncircle_id() {
                return encircle_id;
            }

            public void setEncircle_id(String encircle_id) {
                this.encircle_id = encircle_id;
            }

            public String getContent_id() {
                return content_id;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMain_image() {
                return main_image;
            }

            public void setMain_image(String main_image) {
                this.main_image = main_image;
            }

            public String getRgb_image() {
                return rgb_image;
            }

            public void setRgb_image(String rgb_image) {
                this.rgb_image = rgb_image;
            }

            /**
             * Parsing writes is_goods through the field, not through this accessor or setIs_goods,
             * so renaming them leaves decoding unchanged.
             */
            public boolean isIs_goods() {
                return is_goods;
            }

            public void setIs_goods(boolean is_goods) {
                this.is_goods = is_goods;
            }
        }
    }
}
