/*
 * Request bean for URLConstant.GET_NEW_CIRCLE with two ways to fill it from JSON. decodeJSON reads
 * a body that is a top-level array and sets only data on an existing instance. The static
 * objectFromData builds a fresh instance from a wrapping object and can set errorCode, message and
 * data together. Both rely on Gson matching JSON keys to field names in DataBean and its nested
 * JoinTypeInfoBean and EncircleUserInfoBean. getParams returns null, so the bean supplies no
 * parameter map.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BeanSearchNewCircle  extends BaseNormalHttpBean{

    /**
     * Only objectFromData can fill errorCode and message from JSON. After decodeJSON they keep
     * whatever they held before, which is 0 and null on a new instance.
     */
    private int errorCode;
    private String message;
    /**
     * decodeJSON replaces this list wholesale. objectFromData sets it from the data key of the
     * wrapping object and leaves it null when that key is absent.
     */
    private List<DataBean> data;

    /**
     * Parses str as one JSON object against this class. For example,
     * {"errorCode":0,"message":"ok","data":[{"id":"3"}]} gives errorCode 0, message ok and a
     * one-element data list with id 3. Passing a bare array here, the shape decodeJSON wants,
     * makes Gson throw, and null input returns null.
     */
    public static BeanSearchNewCircle objectFromData(String str) {

        return new Gson().fromJson(str, BeanSearchNewCircle.class);
    }
    @Override
    public String getURL() {
        return URLConstant.GET_NEW_CIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Fills data on this instance from a body that must itself be the array; for example,
     * [{"id":"3"},{"id":"4"}] gives two DataBean entries. The wrapping object that objectFromData
     * accepts is rejected here with JsonSyntaxException, and data stays as it was.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson=new Gson();
        // The anonymous subclass records List<DataBean> at runtime. Without it Gson would see only
        // a raw List and produce maps instead of DataBean objects.
        Type listType = new TypeToken<List<DataBean>>() {
        }.getType();
        List<DataBean> beanList= gson.fromJson(jsonString, listType);
        // Assigned only after fromJson returns, so a parse failure never leaves a half-filled list
        // behind.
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
     * Returns the stored list itself; it is null before any fill or after a JSON null body.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Although it shares many field names with BeanMyCirecleNew.DataBean, this is a separate class
     * with different types. count_new_user is a String here but an int there, so a value such as
     * "new" decodes here but fails there, and the two cannot be swapped.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String image;
        private String dscribing_content;
        private String create_user_id;
        private String group_id;
        private String banner_image;
        private String config_category;
        private String hot_count;
        private String access_count;
        private String praise;
        private String add_time;
        private String rgb_image;
        private String banner_rgb_image;
        private String create_user_avatar;
        private String create_user_name;
        /**
         * These three create_user_* fields appear only in this DataBean. Missing keys leave them
         * null, so readers should check before use.
         */
        private String create_user_master_introduce;
        private String create_user_is_certification;
        private String create_user_signature;
        /**
         * The is_* flags and the first three counters are int. JSON null or a missing key leaves
         * 0, and fractional or non-numeric values make the whole parse throw.
         */
        private int is_creater;
        private int is_encircle_manager;
        private int is_follower;
        private int is_encircle_user;
        private int is_encircle_apply;
        private int count_content;
        private int count_new_content;
        private int count_follow_user;
        /**
         * count_user and count_new_user are Strings, so numbers arrive as their text (15 becomes
         * "15") and need parsing before arithmetic.
         */
        private String count_user;
        private String count_new_user;
        private String join_type;
        /**
         * Nested object mapped onto JoinTypeInfoBean. It stays null when the key is missing or
         * JSON null, and an array in its place makes Gson throw. Its own join_type is filled
         * separately from the join_type String above, and nothing here keeps the two in step.
         */
        private JoinTypeInfoBean join_type_info;
        /**
         * List<?> elements come back as generic Gson values, with maps for objects and Double for
         * numbers, so callers need to cast or inspect content_info and keyword_info items.
         */
        private List<?> content_info;
        private List<EncircleUserInfoBean> encircle_user_info;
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

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public void setCreate_user_avatar(String create_user_avatar) {
            this.create_user_avatar = create_user_avatar;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        public String getCreate_user_master_introduce() {
            return create_user_master_introduce;
        }

        public void setCreate_user_master_introduce(String create_user_master_introduce) {
            this.create_user_master_introduce = create_user_master_introduce;
        }

        public String getCreate_user_is_certification() {
            return create_user_is_certification;
        }

        public void setCreate_user_is_certification(String create_user_is_certification) {
            this.create_user_is_certification = create_user_is_certification;
        }

        public String getCreate_user_signature() {
            return create_user_signature;
        }

        public void setCreate_user_signature(String create_user_signature) {
            this.create_user_signature = create_user_signature;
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

        public int getIs_encircle_apply() {
            return is_encircle_apply;
        }

        public void setIs_encircle_apply(int is_encircle_apply) {
            this.is_encircle_apply = is_encircle_apply;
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

        public String getJoin_type() {
            return join_type;
        }

        public void setJoin_type(String join_type) {
            this.join_type = join_type;
        }

        public JoinTypeInfoBean getJoin_type_info() {
            return join_type_info;
        }

        public void setJoin_type_info(JoinTypeInfoBean join_type_info) {
            this.join_type_info = join_type_info;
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
         * All three fields are Strings, so a numeric pay_price such as 10 arrives as "10" and must
         * be parsed before any calculation. A missing key leaves null.
         */
        public static class JoinTypeInfoBean {

            private String encircle_id;
            private String join_type;
            private String pay_price;

            public String getEncircle_id() {
                return encircle_id;
            }

            public void setEncircle_id(String encircle_id) {
                this.encircle_id = encircle_id;
            }

            public String getJoin_type() {
                return join_type;
            }

            public void setJoin_type(String join_type) {
                this.join_type = join_type;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }
        }

        /**
         * A separate class from BeanMyCirecleNew.DataBean.EncircleUserInfoBean even though the
         * fields match. Gson ignores declaration order, so the different field order has no effect
         * on mapping, but instances of the two cannot be assigned to each other.
         */
        public static class EncircleUserInfoBean {

            private String id;
            private String user_avatar;
            private String rgb_image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getRgb_image() {
                return rgb_image;
            }

            public void setRgb_image(String rgb_image) {
                this.rgb_image = rgb_image;
            }
        }
    }
}
