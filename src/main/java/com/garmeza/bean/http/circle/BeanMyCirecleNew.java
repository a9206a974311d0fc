/*
 * Request bean for the URLConstant.MY_NEW_CIRCLE endpoint. Its decodeJSON turns a response body
 * that is a top-level JSON array into a list of DataBean records. Gson maps each array element
 * onto DataBean by matching JSON keys to field names, and maps the nested encircle_user_info
 * arrays onto EncircleUserInfoBean. The parsed list replaces data, which callers then read through
 * getData. errorCode and message are plain properties that only their setters change, and
 * getParams returns null, so the bean gives no parameter map of its own.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BeanMyCirecleNew extends BaseNormalHttpBean {

    /**
     * decodeJSON never touches errorCode or message. After decoding they still hold 0 and null
     * unless a caller has set them, so they cannot reflect the decoded response.
     */
    private int errorCode;
    private String message;
    /**
     * Null until decodeJSON runs. Each decode replaces the whole list rather than appending to it,
     * so a second call drops the first result.
     */
    private List<DataBean> data;

    @Override
    public String getURL() {
        return URLConstant.MY_NEW_CIRCLE;
    }

    /**
     * Gives null rather than an empty map, so anything reading the parameters has to cope with
     * null.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Expects the whole response body to be a JSON array. For example,
     * [{"id":"7","count_content":3}] yields a one-element list whose DataBean has id 7 and
     * count_content 3. An object at the top level, even one wrapping the array, makes Gson throw
     * JsonSyntaxException out of this method and leaves data unchanged.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson=new Gson();
        // The empty anonymous TypeToken subclass keeps the List<DataBean> element type past
        // erasure. Passing List.class instead would give Gson no element type, and it would fill
        // the list with maps instead of DataBean objects.
        Type listType = new TypeToken<List<DataBean>>() {
        }.getType();
        // For null input Gson returns null instead of throwing, so data can end up null after a
        // decode.
        List<DataBean> beanList=gson.fromJson(jsonString, listType);
        this.data=beanList;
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

    /**
     * Hands out the stored list itself, so edits the caller makes to it change this bean's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Target type for each array element. Gson fills fields by exact name, so renaming a field
     * silently stops it receiving its JSON key. Keys absent from the response leave fields at null
     * or 0.
     */
    public static class DataBean {

        private String group_id;
        private String access_count;
        private String add_time;
        private String banner_image;
        private String banner_rgb_image;
        private String config_category;
        /**
         * The int counters accept JSON numbers or numeric strings: 5 or "5" both give 5, and JSON
         * null leaves 0. A value such as 1.5 or "many" makes Gson throw, which fails the whole
         * decode.
         */
        private int count_content;
        private int count_follow_user;
        private int count_new_content;
        private int count_new_user;
        /**
         * Unlike the int counters beside it, count_user is a String. It keeps whatever number or
         * text the response sends and needs parsing before any arithmetic.
         */
        private String count_user;
        private String create_user_avatar;
        private String create_user_id;
        private String create_user_name;
        private String dscribing_content;
        private String hot_count;
        private String id;
        private String image;
        private int is_creater;
        private int is_encircle_apply;
        private int is_encircle_manager;
        private int is_encircle_user;
        private int is_follower;
        private String join_type;
        private String name;
        private String praise;
        private String rgb_image;
        /**
         * Declared as List<?>, so Gson builds the elements as generic values (maps for objects,
         * Double for numbers, String, Boolean) rather than typed beans. Callers must cast or
         * inspect each element.
         */
        private List<?> content_info;
        private List<EncircleUserInfoBean> encircle_user_info;
        private List<?> keyword_info;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getAccess_count() {
            return access_count;
        }

        public void setAccess_count(String access_count) {
            this.access_count = access_count;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public String getBanner_rgb_image() {
            return banner_rgb_image;
        }

        public void setBanner_rgb_image(String banner_rgb_image) {
            this.banner_rgb_image = banner_rgb_image;
        }

        public String getConfig_category() {
            return config_category;
        }

        public void setConfig_category(String config_category) {
            this.config_category = config_category;
        }

        public int getCount_content() {
            return count_content;
        }

        public void setCount_content(int count_content) {
            this.count_content = count_content;
        }

        public int getCount_follow_user() {
            return count_follow_user;
        }

        public void setCount_follow_user(int count_follow_user) {
            this.count_follow_user = count_follow_user;
        }

        public int getCount_new_content() {
            return count_new_content;
        }

        public void setCount_new_content(int count_new_content) {
            this.count_new_content = count_new_content;
        }

        public int getCount_new_user() {
            return count_new_user;
        }

        public void setCount_new_user(int count_new_user) {
            this.count_new_user = count_new_user;
        }

        public String getCount_user() {
            return count_user;
        }

        public void setCount_user(String count_user) {
            this.count_user = count_user;
        }

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public void setCreate_user_avatar(String create_user_avatar) {
            this.create_user_avatar = create_user_avatar;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        public String getDscribing_content() {
            return dscribing_content;
        }

        public void setDscribing_content(String dscribing_content) {
            this.dscribing_content = dscribing_content;
        }

        public String getHot_count() {
            return hot_count;
        }

        public void setHot_count(String hot_count) {
            this.hot_count = hot_count;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_creater() {
            return is_creater;
        }

        public void setIs_creater(int is_creater) {
            this.is_creater = is_creater;
        }

        public int getIs_encircle_apply() {
            return is_encircle_apply;
        }

        public void setIs_encircle_apply(int is_encircle_apply) {
            this.is_encircle_apply = is_encircle_apply;
        }

        public int getIs_encircle_manager() {
            return is_encircle_manager;
        }

        public void setIs_encircle_manager(int is_encircle_manager) {
            this.is_encircle_manager = is_encircle_manager;
        }

        public int getIs_encircle_user() {
            return is_encircle_user;
        }

        public void setIs_encircle_user(int is_encircle_user) {
            this.is_encircle_user = is_encircle_user;
        }

        public int getIs_follower() {
            return is_follower;
        }

        public void setIs_follower(int is_follower) {
            this.is_follower = is_follower;
        }

        public String getJoin_type() {
            return join_type;
        }

        public void setJoin_type(String join_type) {
            this.join_type = join_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getRgb_image() {
            return rgb_image;
        }

        public void setRgb_image(String rgb_image) {
            this.rgb_image = rgb_image;
        }

        public List<?> getContent_info() {
            return content_info;
        }

        public void setContent_info(List<?> content_info) {
            this.content_info = content_info;
        }

        public List<EncircleUserInfoBean> getEncircle_user_info() {
            return encircle_user_info;
        }

        public void setEncircle_user_info(List<EncircleUserInfoBean> encircle_user_info) {
            this.encircle_user_info = encircle_user_info;
        }

        public List<?> getKeyword_info() {
            return keyword_info;
        }

        public void setKeyword_info(List<?> keyword_info) {
            this.keyword_info = keyword_info;
        }

        /**
         * Element type for encircle_user_info, holding three String fields filled by matching
         * keys. A key missing from an element leaves that field null.
         */
        public static class EncircleUserInfoBean {

            private String id;
            private String rgb_image;
            private String user_avatar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRgb_image() {
                return rgb_image;
            }

            public void setRgb_image(String rgb_image) {
                this.rgb_image = rgb_image;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }
        }
    }
}
