/*
 * Describes a request to the URLConstant.COLLECTION_SHOW_ARTICLE endpoint and turns its JSON array
 * reply into a list of DataBean items using Gson. getURL and getParams supply the endpoint and a
 * null parameter map. decodeJSON logs the raw text, creates one Gson instance on first use and
 * keeps it, then replaces data unless the body is exactly "[]". Each DataBean holds one item, with
 * nested MainImageBean, UserInfoBean and CollectUserInfoBean objects that Gson fills by matching
 * JSON keys to the snake_case field names. errorCode and message are not touched by decoding and
 * change only through their setters.
 */
package com.garmeza.bean.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BeanShowCircleCollection extends BaseNormalHttpBean {
    /**
     * Stays 0 after any number of decodeJSON calls, because only setErrorCode assigns it.
     */
    private int errorCode;
    /**
     * Null unless setMessage is called; decodeJSON never reads a message from the reply.
     */
    private String message;
    /**
     * Null until the first decodeJSON call, then reused by every later call on the same bean.
     */
    private Gson gson;

    /**
     * Null until a decode parses a body other than "[]"; each such decode replaces the whole list
     * rather than appending to it, and a null body sets it back to null because Gson returns null
     * for null input.
     */
    private List<DataBean> data;

    @Override
    public String getURL() {
        // A fixed endpoint constant; no field of this bean changes the URL.
        return URLConstant.COLLECTION_SHOW_ARTICLE;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null rather than an empty map, so any reader of the parameters has to handle
        // null.
        return null;
    }

    @Override
    public void decodeJSON(String jsonstr) throws Exception {
        // Writes the entire raw response at error level under the tag "wqq" on every call, however
        // long the body is.
        Log.e("wqq", "decodeJSON: " + jsonstr);
        if (gson == null) {
            gson = new Gson();
        }
        // An empty array leaves data unchanged
        if (!TextUtils.equals("[]", jsonstr)) {
            // The anonymous TypeToken subclass keeps the generic type List<DataBean> available at
            // runtime, which List.class alone could not do, so Gson builds DataBean objects
            // instead of generic maps.
            Type type = new TypeToken<List<DataBean>>() {
            }.getType();
            // Only the exact text "[]" skips this line: "[ ]" reaches Gson and gives an empty
            // list. A body that is a JSON object instead of an array makes fromJson throw before
            // the assignment, so data keeps its earlier value.
            data = (List<DataBean>) gson.fromJson(jsonstr, type);
        }
    }

    /**
     * Reports 0 after a decode, since the value comes only from setErrorCode.
     */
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
     * Returns the bean's own list reference, so changes made through it alter data; it is null
     * before any successful decode.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * The next decodeJSON call with a body other than "[]" overwrites whatever list is set here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item of the array. The class is static so Gson can construct it with no enclosing
     * instance. Keys missing from the JSON leave String and object fields null, int fields 0 and
     * is_sell false.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String description;
        private String detail;
        private String send_user;
        /**
         * Filled from a nested JSON object; a missing key or JSON null leaves it null, so callers
         * must check it before reading its paths or sizes.
         */
        private MainImageBean main_image;
        /**
         * Sizes are kept as strings, as the reply gives them, and must be parsed before any
         * arithmetic: "640" and "480" give a ratio of 640/480 ≈ 1.33.
         */
        private String main_image_height;
        private String main_image_width;
        private String rgb_image;
        /**
         * The counters are Strings. Gson reads a JSON number such as 12 as "12", and a quoted "12"
         * unchanged.
         */
        private String praise;
        private String count_collect;
        private String view_count;
        private String type;
        private String estimated_value;
        private String total_count;
        private String num_sort;
        private String is_garmeza;
        private String add_time;
        /**
         * Publisher details from the user_info object; null when the key is absent.
         */
        private UserInfoBean user_info;
        private String encircle_image;
        private String encircle_image_rgb;
        private String encircle_name;
        private String encircle_id;
        private String banner_image_rgb;
        private String banner_image;
        private String encircle_dscribing_content;
        /**
         * These int flags accept a JSON number or a numeric string such as "1", which both read as
         * 1. A non-numeric string makes the whole decode throw.
         */
        private int is_creater;
        private int is_encircle_manager;
        private int is_encircle_user;
        private int is_follower;
        private int is_robot;
        private int is_goods;
        /**
         * Gson accepts JSON true/false here, or a string passed through Boolean.parseBoolean so
         * that only "true" gives true. A JSON number such as 1 makes the decode throw, and JSON
         * null leaves it false.
         */
        private boolean is_sell;
        private String content_price;
        private String content_format_price;
        private String praise_add_time;
        private int is_praised;
        /**
         * Filled only when the JSON key is spelled collect_userInfo with that exact mixed case.
         */
        private CollectUserInfoBean collect_userInfo;
        private String content_id;
        private String user_id;
        private String content_title;
        /**
         * With a wildcard element type, Gson fills these lists with its generic values: maps for
         * objects, Double for numbers, plus String and List. Callers must check and cast each
         * element.
         */
        private List<?> keyword_info;
        private List<?> goods_info;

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

        public int getIs_goods() {
            return is_goods;
        }

        public void setIs_goods(int is_goods) {
            this.is_goods = is_goods;
        }

        /**
         * The boolean getter adds the is prefix to the field name is_sell, which gives isIs_sell.
         */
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

        public CollectUserInfoBean getCollect_userInfo() {
            return collect_userInfo;
        }

        public void setCollect_userInfo(CollectUserInfoBean collect_userInfo) {
            this.collect_userInfo = collect_userInfo;
        }

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getContent_title() {
            return content_title;
        }

        public void setContent_title(String content_title) {
            this.content_title = content_title;
        }

        /**
         * Elements are untyped Gson values; see the field comment above.
         */
        public List<?> getKeyword_info() {
            return keyword_info;
        }

        public void setKeyword_info(List<?> keyword_info) {
            this.keyword_info = keyword_info;
        }

        public List<?> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<?> goods_info) {
            this.goods_info = goods_info;
        }

        /**
         * Holds both width/height and main_image_width/main_image_height. Each pair is filled only
         * if the reply contains those keys, and the others stay null.
         */
        public static class MainImageBean {
            private String absolute_path;
            private String width;
            private String height;
            private String rgb_image;
            private String main_image;
            private String main_image_width;
            private String main_image_height;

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

            public String getMain_image() {
                return main_image;
            }

            public void setMain_image(String main_image) {
                this.main_image = main_image;
            }

            public String getMain_image_width() {
                return main_image_width;
            }

            public void setMain_image_width(String main_image_width) {
                this.main_image_width = main_image_width;
            }

            public String getMain_image_height() {
                return main_image_height;
            }

            public void setMain_image_height(String main_image_height) {
                this.main_image_height = main_image_height;
            }
        }

        /**
         * send_content_total and follow_status default to 0 when absent. The avatar sizes stay
         * strings, like the other dimensions.
         */
        public static class UserInfoBean {
            private String id;
            private String user_name;
            private String user_avatar;
            private String user_avatar_rgb;
            private String user_avatar_width;
            private String user_avatar_height;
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
         * A smaller user record with only id, name and avatar, filled from the collect_userInfo
         * object.
         */
        public static class CollectUserInfoBean {
            private String id;
            private String user_name;
            private String user_avatar;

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
        }
    }
}
