/*
 * Describes a second request whose response body, like the one handled by BeanHomeContent, is a
 * JSON array of content items. getURL supplies the HOME_PAGE endpoint, getParams supplies no
 * parameters, and decodeJSON uses Gson to turn the body into a list whose elements are
 * BeanHomeContent.DataBean, so both requests yield items of one shared type. The nested DataBean
 * declared here carries the same JSON keys with its own MainImageBean, UserInfoBean and
 * KeywordInfoBean. It is a separate type from BeanHomeContent.DataBean, and the two cannot be
 * assigned to each other.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class BeanHomeFeatured extends BaseNormalHttpBean {

    /**
     * Never set by decodeJSON, so these read 0 and null after decoding unless a caller sets them.
     */
    private int errorCode;
    private String message;
    /**
     * Holds BeanHomeContent.DataBean, not this class's own DataBean. The field, getter, setter and
     * the TypeToken in decodeJSON all name that type and must change together if it changes.
     */
    private List<BeanHomeContent.DataBean> data;

    /**
     * Same request shape as BeanHomeContent, pointed at a different shared constant.
     */
    @Override
    public String getURL() {
        return URLConstant.HOME_PAGE;
    }

    /**
     * Returns null instead of an empty map, so callers reading parameters must allow for null.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Requires a JSON array at the root. A root object or malformed text throws out of this
     * method, and data then keeps whatever it held before because the assignment is skipped.
     */
    @Override
    public void decodeJSON(String string) throws Exception {
        // A new Gson is created on each call with default settings and no custom adapters or field
        // naming policy, so JSON keys must equal field names.
        Gson gson = new Gson();
        // The TypeToken subclass keeps the full generic type, so elements become
        // BeanHomeContent.DataBean; with a plain List.class Gson would produce maps instead.
        // Example: a body of [] gives an empty list, while a body of null gives data null.
        data = gson.fromJson(string, new TypeToken<List<BeanHomeContent.DataBean>>(){}.getType());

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
     * Returns the same list instance that decodeJSON stored, so callers that modify it modify this
     * bean.
     */
    public List<BeanHomeContent.DataBean> getData() {
        return data;
    }

    public void setData(List<BeanHomeContent.DataBean> data) {
        this.data = data;
    }

    /**
     * A field-for-field mirror of BeanHomeContent.DataBean under the same JSON keys. Gson matches
     * by field name, not by declaration order, so the different ordering here has no effect, but
     * any spelling change to a field name breaks its match with the key. The class is static so
     * Gson can instantiate it without an outer BeanHomeFeatured.
     */
    public static class DataBean {

        /**
         * type is a String, so the value is kept exactly as sent and a numeric JSON value becomes
         * its text.
         */
        private String type;
        /**
         * Typed as this class's own MainImageBean, so it is not interchangeable with the image
         * object inside BeanHomeContent.DataBean.
         */
        private MainImageBean main_image;
        private String id;
        private String title;
        private UserInfoBean user_info;
        /**
         * Counts are stored as Strings, so arithmetic needs parsing and a null check for keys the
         * server omits.
         */
        private String praise;
        private String view_count;
        private String count_collect;
        private String rgb_image;
        private String add_time;

        /**
         * is_garmeza is a String, while similar-looking flags are ints or booleans, so it must be
         * compared as text. Gson also turns a JSON number or boolean here into its text.
         */
        private String is_garmeza;
        private String content_price;
        private String estimated_value;
        private String total_count;
        private String detail;


        private String send_user;
        private String description;
        /**
         * Top-level size strings are read from their own keys, separate from the width and height
         * inside main_image.
         */
        private String main_image_width;
        private String main_image_height;


        private String encircle_image;
        private String encircle_image_rgb;
        private String encircle_name;
        private String encircle_id;
        private String banner_image_rgb;
        private String banner_image;
        private String encircle_dscribing_content;
        /**
         * int fields need numeric JSON, though a numeric string is also accepted, and they default
         * to 0 when missing. Other text makes decodeJSON throw.
         */
        private int is_creater;
        private int is_encircle_manager;
        /**
         * Booleans read JSON true or false and default to false. These two differ in type from the
         * int flags beside them.
         */
        private boolean is_goods;
        private boolean is_sell;

        /**
         * is_praised sits apart from the other flags in the declarations but is an int like them.
         * Its placement changes nothing in decoding.
         */
        private int is_praised;
        private String content_format_price;
        private String praise_add_time;
        private int is_encircle_user;
        private int is_follower;
        private int is_robot;
        private String num_sort;
        /**
         * The element type is taken from the generic field declaration. An absent key leaves null
         * rather than an empty list.
         */
        private List<KeywordInfoBean> keyword_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getSend_user() {
            return send_user;
        }

        public void setSend_user(String send_user) {
            this.send_user = send_user;
        }

        public MainImageBean getMain_image() {
            return main_image;
        }

        public void setMain_image(MainImageBean main_image) {
            this.main_image = main_image;
        }

        public String getMain_image_height() {
            return main_image_height;
        }

        public void setMain_image_height(String main_image_height) {
            this.main_image_height = main_image_height;
        }

        public String getMain_image_width() {
            return main_image_width;
        }

        public void setMain_image_width(String main_image_width) {
            this.main_image_width = main_image_width;
        }

        public String getRgb_image() {
            return rgb_image;
        }

        public void setRgb_image(String rgb_image) {
            this.rgb_image = rgb_image;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getCount_collect() {
            return count_collect;
        }

        public void setCount_collect(String count_collect) {
            this.count_collect = count_collect;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEstimated_value() {
            return estimated_value;
        }

        public void setEstimated_value(String estimated_value) {
            this.estimated_value = estimated_value;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getNum_sort() {
            return num_sort;
        }

        public void setNum_sort(String num_sort) {
            this.num_sort = num_sort;
        }

        public String getIs_garmeza() {
            return is_garmeza;
        }

        public void setIs_garmeza(String is_garmeza) {
            this.is_garmeza = is_garmeza;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public String getEncircle_image() {
            return encircle_image;
        }

        public void setEncircle_image(String encircle_image) {
            this.encircle_image = encircle_image;
        }

        public String getEncircle_image_rgb() {
            return encircle_image_rgb;
        }

        public void setEncircle_image_rgb(String encircle_image_rgb) {
            this.encircle_image_rgb = encircle_image_rgb;
        }

        public String getEncircle_name() {
            return encircle_name;
        }

        public void setEncircle_name(String encircle_name) {
            this.encircle_name = encircle_name;
        }

        public String getEncircle_id() {
            return encircle_id;
        }

        public void setEncircle_id(String encircle_id) {
            this.encircle_id = encircle_id;
        }

        public String getBanner_image_rgb() {
            return banner_image_rgb;
        }

        public void setBanner_image_rgb(String banner_image_rgb) {
            this.banner_image_rgb = banner_image_rgb;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public String getEncircle_dscribing_content() {
            return encircle_dscribing_content;
        }

        public void setEncircle_dscribing_content(String encircle_dscribing_content) {
            this.encircle_dscribing_content = encircle_dscribing_content;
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

        public int getIs_robot() {
            return is_robot;
        }

        public void setIs_robot(int is_robot) {
            this.is_robot = is_robot;
        }

        /**
         * An is-prefixed accessor for a boolean field. Gson reads fields directly, so renaming
         * this accessor does not change decoding.
         */
        public boolean isIs_goods() {
            return is_goods;
        }

        public void setIs_goods(boolean is_goods) {
            this.is_goods = is_goods;
        }

        public boolean isIs_sell() {
            return is_sell;
        }

        public void setIs_sell(boolean is_sell) {
            this.is_sell = is_sell;
        }

        public String getContent_price() {
            return content_price;
        }

        public void setContent_price(String content_price) {
            this.content_price = content_price;
        }

        public String getContent_format_price() {
            return content_format_price;
        }

        public void setContent_format_price(String content_format_price) {
            this.content_format_price = content_format_price;
        }

        public String getPraise_add_time() {
            return praise_add_time;
        }

        public void setPraise_add_time(String praise_add_time) {
            this.praise_add_time = praise_add_time;
        }

        public int getIs_praised() {
            return is_praised;
        }

        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }

        /**
         * Returns the stored list itself, which is null when the key was absent.
         */
        public List<KeywordInfoBean> getKeyword_info() {
            return keyword_info;
        }

        public void setKeyword_info(List<KeywordInfoBean> keyword_info) {
            this.keyword_info = keyword_info;
        }

        /**
         * The image object under main_image. Its declaration order differs from the matching class
         * in BeanHomeContent, but Gson maps by name, so the decoded values are the same.
         */
        public static class MainImageBean {

            private String width;
            private String height;
            private String absolute_path;
            private String rgb_image;

            public String getAbsolute_path() {
                return absolute_path;
            }

            public void setAbsolute_path(String absolute_path) {
                this.absolute_path = absolute_path;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getRgb_image() {
                return rgb_image;
            }

            public void setRgb_image(String rgb_image) {
                this.rgb_image = rgb_image;
            }
        }

        /**
         * The author object under user_info. The two int fields require numeric JSON, and the
         * avatar fields stay Strings.
         */
        public static class UserInfoBean {

            private String id;
            private String user_name;
            private String user_avatar_rgb;
            private String user_avatar_width;
            private String user_avatar_height;
            private String user_avatar;
            private int send_content_total;
            private int follow_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_avatar_rgb() {
                return user_avatar_rgb;
            }

            public void setUser_avatar_rgb(String user_avatar_rgb) {
                this.user_avatar_rgb = user_avatar_rgb;
            }

            public String getUser_avatar_width() {
                return user_avatar_width;
            }

            public void setUser_avatar_width(String user_avatar_width) {
                this.user_avatar_width = user_avatar_width;
            }

            public String getUser_avatar_height() {
                return user_avatar_height;
            }

            public void setUser_avatar_height(String user_avatar_height) {
                this.user_avatar_height = user_avatar_height;
            }

            public int getSend_content_total() {
                return send_content_total;
            }

            public void setSend_content_total(int send_content_total) {
                this.send_content_total = send_content_total;
            }

            public int getFollow_status() {
                return follow_status;
            }

            public void setFollow_status(int follow_status) {
                this.follow_status = follow_status;
            }
        }

        /**
         * One entry of keyword_info with three String fields, so numeric ids arrive as text.
         */
        public static class KeywordInfoBean {
            private String keyword_id;
            private String content_id;
            private String name;

            public String getKeyword_id() {
                return keyword_id;
            }

            public void setKeyword_id(String keyword_id) {
                this.keyword_id = keyword_id;
            }

            public String getContent_id() {
                return content_id;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
