/*
 * Describes one HTTP call and its parsed reply. getURL names the endpoint, getParams supplies no
 * parameters, and decodeJSON turns the reply body into a DataBean tree. That tree holds a total
 * count plus a list of content entries, and each entry may carry a main image, an author record
 * and a list of keywords. Gson binds JSON keys to fields by their exact names, which is why the
 * fields keep their snake_case spelling; the getters and setters play no part in parsing.
 * decodeJSON fills only data, so errorCode and message keep whatever their setters last stored.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class SelfWishBean extends BaseNormalHttpBean {

    /**
     * Zero until setErrorCode is called; decodeJSON never assigns it.
     */
    private int errorCode;
    /**
     * Null on a fresh bean. After a "[]" reply it keeps its previous value, because decodeJSON
     * skips the assignment in that case.
     */
    private DataBean data;
    /**
     * Like errorCode, this changes only through its setter.
     */
    private String message;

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
     * Returns a fixed constant, so every instance targets the same endpoint.
     */
    @Override
    public String getURL() {
        return URLConstant.SELF_WISH_URL;
    }

    /**
     * Supplies no request parameters, returning null rather than an empty map.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The body is compared to "[]" by exact text. A variant such as "[ ]" or one with a leading
     * newline fails the check and goes to Gson, which then meets an array where it expects an
     * object and throws; the exception leaves through the throws clause. A null body throws
     * NullPointerException at the comparison. Example: {"total_count":3,"content_info_list":[]}
     * yields total_count 3 and an empty list, while a body without content_info_list leaves that
     * list null.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        // an empty list means there is no data to parse
        if (!json.equals("[]")){
            // A new Gson is built on every call with no naming policy, so JSON keys must equal the
            // Java field names.
            Gson gson = new Gson();
            data = gson.fromJson(json, DataBean.class);
        }

    }
    /**
     * The top-level reply object. Here total_count is an int, while ContentInfoListBean has a
     * String field of the same name, and Gson fills the two independently.
     */
    public static class DataBean {

        /**
         * A JSON number goes straight into this int. Gson's reader also accepts a quoted number
         * such as "5", and a missing key leaves 0.
         */
        private int total_count;
        /**
         * Null when the key is absent and empty when the reply sends [], so readers should handle
         * both.
         */
        private List<ContentInfoListBean> content_info_list;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public List<ContentInfoListBean> getContent_info_list() {
            return content_info_list;
        }

        public void setContent_info_list(List<ContentInfoListBean> content_info_list) {
            this.content_info_list = content_info_list;
        }

        /**
         * One content entry. Many number-like values (counts, sizes, prices, ids) are Strings:
         * Gson stores a JSON number given for a String field as its text, so 12 and "12" both come
         * out as "12". Most is_ fields are ints that default to 0 when missing. is_goods and
         * is_sell are booleans that default to false and expect JSON true or false.
         */
        public static class ContentInfoListBean {

            private String id;
            private String rgb_image;
            private String title;
            private String description;
            private String detail;
            private String send_user;
            private String num_sort;
            /**
             * Unlike most of the other is_ fields, this one is a String, so it keeps the reply's
             * value as text.
             */
            private String is_garmeza;
            private String type;
            private String banner_image_rgb;
            private String banner_image;
            private String add_time;
            private String encircle_dscribing_content;
            private String encircle_image;
            private String encircle_image_rgb;
            private String encircle_name;
            /**
             * These int flags hold whatever number the reply sends; nothing here limits their
             * range.
             */
            private int is_encircle_user;
            private int is_encircle_manager;
            private String praise;
            private int is_praised;
            /**
             * A nested object that is null when the reply omits it. main_image_width and
             * main_image_height at this level are separate fields from MainImageBean's own width
             * and height, and each is filled from its own key.
             */
            private MainImageBean main_image;
            private String main_image_width;
            private String main_image_height;
            /**
             * Has the same name as DataBean.total_count but is a separate String at entry level.
             */
            private String total_count;
            private boolean is_goods;
            private boolean is_sell;
            private int is_robot;
            /**
             * Null if absent; each array element becomes one KeywordInfoBean.
             */
            private List<KeywordInfoBean> keyword_info;
            /**
             * The author record, null when the reply omits user_info.
             */
            private UserInfoBean user_info;
            private String estimated_value;
            private String view_count;
            private String count_collect;
            private String encircle_id;
            private String praise_add_time;
            private int is_creater;
            private int is_follower;
            /**
             * Both price fields stay Strings with no conversion between them, so each is exactly
             * the text the reply sent.
             */
            private String content_format_price;
            private String content_price;

            public String getContent_format_price() {
                return content_format_price;
            }

            public void setContent_format_price(String content_format_price) {
                this.content_format_price = content_format_price;
            }

            public String getContent_price() {
                return content_price;
            }

            public void setContent_price(String content_price) {
                this.content_price = content_price;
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
             * Named without a get prefix. Gson reads and writes the field directly, so this
             * accessor's name has no effect on parsing.
             */
            public boolean is_sell() {
                return is_sell;
            }

            public void setIs_sell(boolean is_sell) {
                this.is_sell = is_sell;
            }

            public int getIs_creater() {
                return is_creater;
            }

            public void setIs_creater(int is_creater) {
                this.is_creater = is_creater;
            }

            public String getPraise_add_time() {
                return praise_add_time;
            }

            public void setPraise_add_time(String praise_add_time) {
                this.praise_add_time = praise_add_time;
            }

            public String getEncircle_id() {
                return encircle_id;
            }

            public void setEncircle_id(String encircle_id) {
                this.encircle_id = encircle_id;
            }

            public String getView_count() {
                return view_count;
            }

            public void setView_count(String view_count) {
                this.view_count = view_count;
            }

            public String getCount_collect() {
                return count_collect;
            }

            public void setCount_collect(String count_collect) {
                this.count_collect = count_collect;
            }

            public String getEstimated_value() {
                return estimated_value;
            }

            public void setEstimated_value(String estimated_value) {
                this.estimated_value = estimated_value;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public List<KeywordInfoBean> getKeyword_info() {
                return keyword_info;
            }

            public void setKeyword_info(List<KeywordInfoBean> keyword_info) {
                this.keyword_info = keyword_info;
            }

            public int getIs_praised() {
                return is_praised;
            }

            public void setIs_praised(int is_praised) {
                this.is_praised = is_praised;
            }

            /**
             * Same as is_sell(): a plain boolean accessor, false when the key was missing.
             */
            public boolean is_goods() {
                return is_goods;
            }

            public void setIs_goods(boolean is_goods) {
                this.is_goods = is_goods;
            }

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getEncircle_dscribing_content() {
                return encircle_dscribing_content;
            }

            public void setEncircle_dscribing_content(String encircle_dscribing_content) {
                this.encircle_dscribing_content = encircle_dscribing_content;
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

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            /**
             * Null when the entry had no main_image object, so callers dereferencing it need a
             * null check.
             */
            public MainImageBean getMain_image() {
                return main_image;
            }

            public void setMain_image(MainImageBean main_image) {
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

            public String getTotal_count() {
                return total_count;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }

            /**
             * Image record inside an entry. All four values are Strings, so width and height need
             * parsing before any arithmetic: Integer.parseInt("640") gives 640, and a missing
             * value stays null.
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
             * Author of an entry. The avatar width and height are Strings, while
             * send_content_total and follow_status are ints that read 0 when absent.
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
             * One keyword attached to an entry. content_id is a String, the same type as the
             * entry's id field, so the two can be compared with equals.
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
}
