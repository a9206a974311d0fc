/*
 * Describes one request to the endpoint in URLConstant.HOME_FEATURE and holds its decoded reply.
 * Callers take the address from getURL and the parameters from getParams, then pass the raw
 * response body to decodeJSON. decodeJSON expects a bare JSON array and fills data with
 * BeanHomeContent.DataBean items. The errorCode and message fields are never written by
 * decodeJSON, so they read 0 and null unless a setter is called. The nested DataBean,
 * MainImageBean and UserInfoBean form a tree that Gson fills, and their field names must match the
 * JSON keys exactly.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class BeanHomeFirst extends BaseNormalHttpBean {

    /**
     * Stays at 0 after decodeJSON, because the reply is parsed as a bare array with no envelope;
     * only setErrorCode changes it.
     */
    private int errorCode;
    private String message;
    /**
     * The element type is BeanHomeContent.DataBean, not the nested DataBean below, so decoded
     * items carry that class's fields; the list is null until decodeJSON or setData runs.
     */
    private List<BeanHomeContent.DataBean> data;

    @Override
    public String getURL() {
        return URLConstant.HOME_FEATURE;
    }

    @Override
    public Map<String, String> getParams() {
        // Supplies no query or form parameters; any caller receives null rather than an empty map.
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop; passing List.class instead would give a list of generic maps rather than
        // beans.
        data = gson.fromJson(jsonString,new TypeToken<List<BeanHomeContent.DataBean>>() {
        }.getType());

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

    public List<BeanHomeContent.DataBean> getData() {
        return data;
    }

    public void setData(List<BeanHomeContent.DataBean> data) {
        this.data = data;
    }

    /**
     * Gson fills each field by reflection from the JSON key of the same name, so renaming a field,
     * even to camelCase, silently leaves it at its default. Keys absent from the JSON leave
     * Strings null, ints 0 and booleans false.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String description;
        private String detail;
        private String send_user;
        /**
         * Decoded from a nested JSON object; a JSON string under main_image would make Gson throw
         * here, unlike the String-typed main_image in BeanHomeRecommend's ContentInfoBean.
         */
        private MainImageBean main_image;
        /**
         * Counts and prices such as praise, count_collect, total_count and content_price are held
         * as Strings. Gson accepts either a JSON number or a string for them, so callers must
         * parse them before doing arithmetic.
         */
        private String praise;
        private String count_collect;
        private String type;
        private String estimated_value;
        private String total_count;
        private String num_sort;
        private String add_time;
        private UserInfoBean user_info;
        private String encircle_name;
        private int encircle_id;
        private int is_robot;
        /**
         * is_goods and is_sell decode as booleans, while is_robot and is_praised decode as ints,
         * so a numeric 0/1 flag sent for the first pair fails to parse.
         */
        private boolean is_goods;
        private boolean is_sell;
        private String content_price;
        private String content_format_price;
        /**
         * With a wildcard element type, Gson fills the list with generic maps, lists, strings and
         * Double numbers, so whoever reads the items has to cast them.
         */
        private List<?> keyword_info;
        private int is_praised;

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

        public String getEncircle_name() {
            return encircle_name;
        }

        public void setEncircle_name(String encircle_name) {
            this.encircle_name = encircle_name;
        }

        public int getEncircle_id() {
            return encircle_id;
        }

        public void setEncircle_id(int encircle_id) {
            this.encircle_id = encircle_id;
        }

        public int getIs_robot() {
            return is_robot;
        }

        public void setIs_robot(int is_robot) {
            this.is_robot = is_robot;
        }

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

        public List<?> getKeyword_info() {
            return keyword_info;
        }

        public void setKeyword_info(List<?> keyword_info) {
            this.keyword_info = keyword_info;
        }

        public static class MainImageBean {

            private String absolute_path;
            /**
             * Width and height arrive as Strings, so layout code must parse them, for example
             * "640" to 640, before computing an aspect ratio.
             */
            private String width;
            private String height;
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
         * Holds the author record nested under user_info and follows the same name-based mapping
         * rules as the enclosing DataBean.
         */
        public static class UserInfoBean {

            private String id;
            private String user_name;
            private String user_avatar;
            private String user_avatar_rgb;
            private String user_avatar_width;
            private String user_avatar_height;
            /**
             * send_content_total and follow_status are ints, so a missing key reads as 0 and
             * cannot be told apart from an explicit 0.
             */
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
         * Although it is declared after the nested classes, this accessor belongs to DataBean and
         * reads the is_praised key, which defaults to 0 when absent.
         */
        public int getIs_praised() {
            return is_praised;
        }

        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }
    }
}
