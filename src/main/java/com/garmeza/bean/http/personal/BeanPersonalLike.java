/*
 * Requests a user's front content from the GET_USER_FRONT_CONTENT address and turns the reply into
 * nested Java objects. decodeJSON logs the raw body, then hands the whole string to Gson, which
 * fills a DataBean tree by matching JSON keys to field names exactly, with no renaming
 * annotations. DataBean carries counters plus a list of UserFrontContentListBean entries, each of
 * which may hold a MainImageBean and a UserInfoBean. Only the data field is filled by decoding, so
 * callers read results through getData after decodeJSON has run.
 */
package com.garmeza.bean.http.personal;

import android.util.Log;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class BeanPersonalLike extends BaseNormalHttpBean{

    /**
     * Stays 0, and message stays null, after decodeJSON, because the parse targets DataBean and
     * not this class; a root key named errorCode or message is simply skipped by Gson.
     */
    private int errorCode;
    /**
     * Null until decodeJSON succeeds, and also null when the body is empty or the literal null,
     * since Gson returns null for those inputs rather than an empty object.
     */
    private DataBean data;
    private String message;
    @Override
    public void decodeJSON(String json) throws Exception {
        // Logs the entire body at error level under the tag wqq on every call, before parsing, so
        // the raw text shows up even when the parse that follows fails.
        Log.e("wqq", "decodeJSON: "+json );
        // A fresh Gson with default settings is built per call: unknown keys are skipped, missing
        // keys leave Java defaults (0, false, null), and malformed JSON throws
        // JsonSyntaxException, which leaves through the throws clause with data unchanged.
        Gson gson= new Gson();
        // The root of the reply is mapped onto DataBean itself, so keys such as
        // user_front_content_total must sit at the top level; if they were nested inside another
        // object, every counter would read 0 and the list would be null.
        data = gson.fromJson(json, DataBean.class);
    }

    @Override
    public String getURL() {
        return URLConstant.GET_USER_FRONT_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null rather than an empty map, so this bean itself contributes no request
        // parameters.
        return null;
    }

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
     * Target type for Gson; each field name doubles as its JSON key, so renaming a field, even
     * fixing its spelling, silently stops it from being filled.
     */
    public static class DataBean {

        /**
         * The counters are int, so Gson accepts a JSON number or a numeric string such as "12"
         * (read as 12), while non-numeric text throws and aborts the whole parse.
         */
        private int user_front_content_total;
        private int content_type;
        private int user_front_outsude_the_station_goods;
        private int user_praise_content_count;
        private int user_praise_goods_count;
        /**
         * Null, not an empty list, when the key is absent or null in the reply, so code iterating
         * it must check for null first.
         */
        private List<UserFrontContentListBean> user_front_content_list;

        public int getUser_front_content_total() {
            return user_front_content_total;
        }

        public void setUser_front_content_total(int user_front_content_total) {
            this.user_front_content_total = user_front_content_total;
        }

        public int getUser_front_outsude_the_station_goods() {
            return user_front_outsude_the_station_goods;
        }

        public void setUser_front_outsude_the_station_goods(int user_front_outsude_the_station_goods) {
            this.user_front_outsude_the_station_goods = user_front_outsude_the_station_goods;
        }

        public int getUser_praise_content_count() {
            return user_praise_content_count;
        }

        public void setUser_praise_content_count(int user_praise_content_count) {
            this.user_praise_content_count = user_praise_content_count;
        }

        public int getUser_praise_goods_count() {
            return user_praise_goods_count;
        }

        public void setUser_praise_goods_count(int user_praise_goods_count) {
            this.user_praise_goods_count = user_praise_goods_count;
        }

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public List<UserFrontContentListBean> getUser_front_content_list() {
            return user_front_content_list;
        }

        public void setUser_front_content_list(List<UserFrontContentListBean> user_front_content_list) {
            this.user_front_content_list = user_front_content_list;
        }

        /**
         * One entry of user_front_content_list. Most counters here are String, so Gson turns a
         * JSON number into its text: a view_count of 120 arrives as "120" and needs parsing before
         * arithmetic.
         */
        public static class UserFrontContentListBean {
            /**
             * Boolean field: Gson reads JSON true or false, and reads a JSON string through
             * Boolean.parseBoolean, so "1" becomes false; a bare number such as 1 throws and fails
             * the parse.
             */
            private boolean is_sell;
            private String id;
            private String title;
            private String description;
            private String detail;
            private String send_user;
            private String banner_image;
            private String banner_image_rgb;
            /**
             * Nested object that stays null when main_image is missing or null, so callers of
             * getMain_image must check it before reading its path or size.
             */
            private MainImageBean main_image;
            private String rgb_image;
            /**
             * Text like comment_count and share_count, so comparing two entries by it compares
             * strings: "9" sorts after "10" unless the values are parsed first.
             */
            private String praise;
            private String comment_count;
            private String share_count;
            private String add_time;
            private String type;
            private String view_count;
            private UserInfoBean user_info;
            private String praise_add_time;
            private String recommend_reason;
            /**
             * These is_* flags are int, unlike is_sell and is_goods, so they must be numeric.
             * is_garmeza is a String and accepts any scalar.
             */
            private int is_creater;
            private int is_encircle_manager;
            private int is_encircle_user;
            private int is_follower;
            private int is_praised;
            /**
             * Also text, so ordering entries directly by num_sort is lexical, for example "2"
             * after "10"; parse it to a number for numeric order.
             */
            private String num_sort;
            /**
             * Kept as text apart from main_image.height and main_image.width: a JSON 800 arrives
             * as "800", and an absent key leaves null rather than 0.
             */
            private String main_image_height;
            private String main_image_width;
            private String is_garmeza;
            /**
             * The element type is unspecified, so Gson builds generic values: JSON objects become
             * maps, strings stay String and numbers become Double, so [3] yields 3.0.
             */
            private List<?> keyword_info;
            private List<?> comment_info;
            private String estimated_value;
            private String total_count;
            /**
             * Parsed by the same boolean rules as is_sell: only JSON true, or a string equal to
             * "true" in any case, sets it.
             */
            private boolean is_goods;//是否是商品
            /**
             * Both prices are text, and Gson keeps a JSON number's literal form, so 9.90 arrives
             * as "9.90" with its trailing zero intact.
             */
            private String content_price;//商品
            private String content_format_price;//商品
            private String count_collect;
            private String encircle_id;
            private String encircle_dscribing_content;
            private String encircle_image;
            private String encircle_name;
            private String encircle_image_rgb;
            /**
             * An absent key gives 0, the same as an explicit 0, so getIs_robot cannot tell the two
             * cases apart.
             */
            private int is_robot;

            public String getRecommend_reason() {
                return recommend_reason;
            }

            public void setRecommend_reason(String recommend_reason) {
                this.recommend_reason = recommend_reason;
            }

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

            public String getShare_count() {
                return share_count;
            }

            public void setShare_count(String share_count) {
                this.share_count = share_count;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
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

            public List<?> getKeyword_info() {
                return keyword_info;
            }

            public void setKeyword_info(List<?> keyword_info) {
                this.keyword_info = keyword_info;
            }

            public List<?> getComment_info() {
                return comment_info;
            }

            public void setComment_info(List<?> comment_info) {
                this.comment_info = comment_info;
            }

            /**
             * Image data nested in an entry; its width and height are filled from this object's
             * own keys, independently of the entry's main_image_width and main_image_height.
             */
            public static class MainImageBean {

                private String absolute_path;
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
             * Author data read from the entry's user_info key; its id comes from the nested object
             * and is separate from the entry's own id field.
             */
            public static class UserInfoBean {

                private String id;
                private String user_name;
                private String user_avatar;
                private String user_avatar_rgb;
                private String user_avatar_width;
                private String user_avatar_height;
                /**
                 * Text, unlike the int fields below, so a JSON "1", 1 or true all arrive as
                 * strings: "1", "1" and "true".
                 */
                private String is_certification;
                private int send_content_total;
                /**
                 * Numeric; a missing key and an explicit 0 both give 0.
                 */
                private int follow_status;

                public String getIs_certification() {
                    return is_certification;
                }

                public void setIs_certification(String is_certification) {
                    this.is_certification = is_certification;
                }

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
        }
    }
}
