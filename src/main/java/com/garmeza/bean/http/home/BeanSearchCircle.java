/*
 * Models the response to a circle search request: getURL names the endpoint and getParams adds no
 * parameters. decodeJSON reads the whole response text as a list of DataBean entries. Each entry
 * holds one circle's fields, an optional pay-type object and a list of content previews. Gson
 * fills every nested field by matching JSON keys to field names, so these field names set which
 * keys are read. Decoding writes only data; _$ErrorCode181 and message change only through their
 * setters.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * An instance keeps its state between calls: data is null until decodeJSON or setData assigns it,
 * and each later decode replaces the list rather than merging into it.
 */
public class BeanSearchCircle extends BaseNormalHttpBean {

    /**
     * SerializedName binds the JSON key errorCode to this field whenever Gson deserializes a whole
     * BeanSearchCircle; decodeJSON deserializes only the list, so decoding leaves this field at 0.
     */
    @SerializedName("errorCode")
    private int _$ErrorCode181;
    private String message;
    /**
     * Null before decoding and after decoding an empty payload, since Gson returns null for empty
     * input; a JSON [] gives an empty list instead.
     */
    private List<DataBean> data;


    /**
     * Malformed text, or a top-level object where an array is expected, makes Gson throw
     * JsonSyntaxException out through the declared Exception; data then keeps its previous value
     * because the assignment runs only after a successful parse.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // The payload is parsed directly as the list of circles
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps List<DataBean> available at runtime; passing
        // List.class instead would lose the element type, and Gson would build generic maps in
        // place of DataBean objects.
        Type type = new TypeToken<List<DataBean>>() {
        }.getType();
        data = gson.fromJson(jsonString, type);

    }

    @Override
    public String getURL() {
        // The endpoint is a shared constant, so every instance targets the same URL whatever its
        // state.
        return URLConstant.SEARCH_CIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null rather than an empty map, so code that reads parameters from this bean must
        // handle null.
        return null;
    }


    public int get_$ErrorCode181() {
        return _$ErrorCode181;
    }

    public void set_$ErrorCode181(int _$ErrorCode181) {
        this._$ErrorCode181 = _$ErrorCode181;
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
     * Gson fills each field from the JSON key spelled exactly like it, because no field here has a
     * SerializedName; renaming a field stops that key from being read and leaves the default
     * value.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String image;
        private String dscribing_content;
        private String create_user_id;
        private String group_id;
        private String banner_image;
        private String is_privacy;
        private String config_category;
        private String share_resources;
        /**
         * These counters arrive as text, so a caller needing numbers must parse them and handle a
         * null left by a missing key.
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
        /**
         * Read as int, unlike most neighbours: Gson accepts a JSON number or a numeric string here
         * but throws on other text, which fails the whole decode; a missing key leaves 0.
         */
        private int encircle_pay_type;
        private String rgb_image;
        private String banner_rgb_image;
        /**
         * These four flags are ints, and a missing key leaves 0, which cannot be told apart from
         * an explicit 0 sent by the server.
         */
        private int is_creater;
        private int is_follower;
        private int is_encircle_user;
        private int is_encircle_manager;
        private String create_user_name;
        /**
         * Null when the key is missing or JSON null; otherwise Gson builds it from the nested
         * object's keys.
         */
        private EncirclePayTypeInfoBean encircle_pay_type_info;
        /**
         * Null when the key is missing and empty for []; each element becomes a ContentInfoBean.
         */
        private List<ContentInfoBean> content_info;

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

        public String getCreate_user_name() {
            return create_user_name;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        public int getEncircle_pay_type() {
            return encircle_pay_type;
        }

        public void setEncircle_pay_type(int encircle_pay_type) {
            this.encircle_pay_type = encircle_pay_type;
        }

        public EncirclePayTypeInfoBean getEncircle_pay_type_info() {
            return encircle_pay_type_info;
        }

        public void setEncircle_pay_type_info(EncirclePayTypeInfoBean encircle_pay_type_info) {
            this.encircle_pay_type_info = encircle_pay_type_info;
        }

        /**
         * Pay-type details for one circle, filled only when the response includes the nested
         * object; pay_price stays text, so arithmetic on it needs parsing first.
         */
        public static class EncirclePayTypeInfoBean {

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

        public List<ContentInfoBean> getContent_info() {
            return content_info;
        }

        public void setContent_info(List<ContentInfoBean> content_info) {
            this.content_info = content_info;
        }

        /**
         * Preview of one content item inside a circle; main_image here is a plain string, unlike
         * the nested object the content search bean uses for the same key.
         */
        public static class ContentInfoBean {

            private String encircle_id;
            private String content_id;
            private String main_image;
            private String title;
            private String add_time;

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

            public String getMain_image() {
                return main_image;
            }

            public void setMain_image(String main_image) {
                this.main_image = main_image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
