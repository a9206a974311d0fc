/*
 * Models the request to the endpoint in URLConstant.GET_HOME_HOT_CIRCLE and its decoded reply,
 * which can be filled in two ways. decodeJSON, used through the BaseNormalHttpBean contract
 * alongside getURL and getParams, expects the body to be a bare JSON array of items and sets only
 * data. objectFromData instead parses a whole object with errorCode, message and data keys into a
 * fresh instance, leaving any existing instance untouched. Each item is a DataBean that nests a
 * JoinTypeInfoBean and a list of EncircleUserInfoBean, all mapped by Gson from field names.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BeanHomeHotCircle extends BaseNormalHttpBean{

    /**
     * Set only by objectFromData or setErrorCode; decodeJSON never writes it, so after that path
     * it stays 0.
     */
    private int errorCode;
    private String message;
    private List<DataBean> data;

    /**
     * Static factory that expects the enveloped form, for example
     * {"errorCode":0,"message":"ok","data":[...]}, and returns a new object. Giving it the bare
     * array that decodeJSON takes makes Gson throw, and the JSON literal null returns null. Keys
     * that match no field are ignored.
     */
    public static BeanHomeHotCircle objectFromData(String str) {

        return new Gson().fromJson(str, BeanHomeHotCircle.class);
    }


    @Override
    public String getURL() {
        return URLConstant.GET_HOME_HOT_CIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

        Gson gson = new Gson();
        // The TypeToken captures List<DataBean> at runtime, so Gson builds DataBean items instead
        // of generic maps.
        Type listType = new TypeToken<List<DataBean>>() {}.getType();

        data = gson.fromJson(jsonString, listType);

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
     * Gson sets each field from the JSON key of the same name, so names such as dscribing_content
     * and is_creater must keep their exact spelling. Missing keys leave Strings null and ints 0.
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
        /**
         * hot_count, access_count and praise are Strings even though they hold counts. Gson
         * accepts JSON numbers for them, but sorting or summing needs parsing first: sorting "9"
         * and "10" as strings puts "10" first.
         */
        private String hot_count;
        private String access_count;
        private String praise;
        private String add_time;
        private String rgb_image;
        private String banner_rgb_image;
        private String create_user_avatar;
        private String create_user_name;
        private String create_user_master_introduce;
        private String create_user_is_certification;
        private String create_user_signature;
        /**
         * Membership flags are ints, not booleans, and a missing key reads as 0, the same value as
         * an explicit 0.
         */
        private int is_creater;
        private int is_encircle_manager;
        private int is_follower;
        private int is_encircle_user;
        private int is_encircle_apply;
        /**
         * count_content, count_new_content and count_new_user are ints here, while
         * count_follow_user and count_user are Strings, so the two groups need different handling
         * when displayed or compared.
         */
        private int count_content;
        private int count_new_content;
        private String count_follow_user;
        private String count_user;
        private int count_new_user;
        private String join_type;
        /**
         * Decoded from the join_type_info object; it is null when the key is missing, so readers
         * should check it before calling its getters.
         */
        private JoinTypeInfoBean join_type_info;
        /**
         * Both wildcard lists, content_info and keyword_info, are filled with Gson's generic
         * types, maps for objects and Double for numbers, so each element needs a cast.
         */
        private List<?> content_info;
        /**
         * A typed list, so each element becomes an EncircleUserInfoBean; an empty JSON array gives
         * an empty list, and a missing key gives null.
         */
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
         * Repeats join_type from the item level and adds pay_price and encircle_id, all as
         * Strings; a price such as "9.90" must be parsed before any arithmetic.
         */
        public static class JoinTypeInfoBean {

            private String join_type;
            private String pay_price;
            private String encircle_id;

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

            public String getEncircle_id() {
                return encircle_id;
            }

            public void setEncircle_id(String encircle_id) {
                this.encircle_id = encircle_id;
            }
        }

        /**
         * A per-member record inside encircle_user_info holding an id, user_avatar and rgb_image,
         * all as Strings and all mapped by key name.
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
