/*
 * Models the hot-topic detail HTTP request and its reply for the shared request base class. getURL
 * and getParams describe the call, and decodeJSON turns the response body into a list of DataBean
 * items held in data. decodeJSON expects the body to be a bare JSON array. The static
 * objectFromData instead expects an object with errorCode, message and data keys, and builds a
 * whole new instance. Nested static classes mirror each level of the JSON objects, and Gson fills
 * them by matching field names to keys, so renaming a field stops that key from loading without
 * any error.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Describe:热门话题详情
 */
public class BeanTopicDetailHot extends BaseNormalHttpBean {


    /**
     * Filled only by objectFromData or the setter; decodeJSON leaves it unchanged, which is 0 on a
     * fresh instance.
     */
    private int errorCode;
    /**
     * Like errorCode, set by objectFromData from the "message" key and untouched by decodeJSON;
     * null until then.
     */
    private String message;
    /**
     * Replaced wholesale by each decodeJSON call, so entries from an earlier response are dropped;
     * null before the first decode or after an empty body.
     */
    private List<DataBean> data;

    /**
     * Builds a separate instance from a JSON object whose keys match the field names. Gson returns
     * null for a null or empty string and throws JsonSyntaxException on malformed text. Unlike
     * decodeJSON, this path also reads errorCode and message.
     */
    public static BeanTopicDetailHot objectFromData(String str) {

        return new Gson().fromJson(str, BeanTopicDetailHot.class);
    }


    /**
     * Endpoint constant for this request, taken from the shared URL table rather than built here.
     */
    @Override
    public String getURL() {
        return URLConstant.TOPIC_DETAIL_HOT;
    }

    /**
     * Returns null rather than a map, so this bean contributes no request parameters.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }


    /**
     * Parses jsonString as a top-level JSON array, so an object body such as {"errorCode":0,...}
     * does not match the List type; Gson then throws, and the exception leaves through the throws
     * clause. For [{"id":"7","title":"a"}], data becomes a one-element list whose DataBean has id
     * "7" and title "a", with every other field null, 0 or false.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop.
        // Passing List.class instead would give Gson's generic map objects rather than DataBean
        // elements.
        Type type = new TypeToken<List<BeanTopicDetailHot.DataBean>>() {
        }.getType();
        // Assigns a new list every time; an empty body gives null while "[]" gives an empty list,
        // so callers must check for both.
        data = gson.fromJson(jsonString, type);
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
     * One topic entry. Gson sets its fields directly by reflection without calling the setters, so
     * the setters matter only to code that builds or edits entries by hand.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String description;
        private String detail;
        /**
         * This text field and the counter-like fields below keep whatever the server sends as a
         * string. Numeric use needs parsing by the caller, who must also cope with null when a key
         * is missing.
         */
        private String send_user;
        /**
         * Nested object read from the "main_image" key. It stays null when the key is absent, so
         * callers of getMain_image must check before reading its path or size.
         */
        private MainImageBean main_image;
        /**
         * These two sizes come from top-level keys and are filled independently of the width and
         * height inside main_image; nothing here keeps the two pairs in step.
         */
        private String main_image_height;
        private String main_image_width;
        private String rgb_image;
        private String praise;
        private String share_count;
        private String comment_count;
        private String count_collect;
        private String view_count;
        private String type;
        private String estimated_value;
        private String total_count;
        private String num_sort;
        private String is_garmeza;
        private String add_time;
        /**
         * Author object from "user_info"; null if the key is missing or is JSON null.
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
         * The int flags from here through is_robot default to 0 when their keys are absent, so a
         * real 0 cannot be told apart from a missing key. A non-numeric JSON value in any of them
         * makes Gson throw for the whole list.
         */
        private int is_creater;
        private int is_encircle_manager;
        private int is_encircle_user;
        private int is_follower;
        private int is_robot;
        /**
         * Unlike the int flags above, these two are Java booleans and are left false when their
         * keys are absent.
         */
        private boolean is_goods;
        private boolean is_sell;
        private String content_price;
        private String content_format_price;
        private String praise_add_time;
        /**
         * Shares the 0 default of the other int flags when the key is missing.
         */
        private int is_praised;
        /**
         * Declared with a wildcard, so Gson fills it with generic values rather than a bean type:
         * maps for objects, Double for numbers and String for text. Callers must cast each element
         * themselves.
         */
        private List<?> attribute_list;

        /**
         * Parses one entry object on its own, outside the list path that decodeJSON uses; like the
         * outer factory, it returns null for empty input.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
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

        /**
         * Named isIs_goods because of the field name. Gson reads the field directly, so this
         * getter's name has no effect on parsing.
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
         * comment_info and keyword_info are declared below these accessors; field order matters
         * neither to Java nor to Gson's key matching.
         */
        public CommentInfoBean getComment_info() {
            return comment_info;
        }

        public void setComment_info(CommentInfoBean comment_info) {
            this.comment_info = comment_info;
        }

        /**
         * Returns the same list reference the field holds, so changes made through it show up in
         * this entry.
         */
        public List<?> getAttribute_list() {
            return attribute_list;
        }

        public void setAttribute_list(List<?> attribute_list) {
            this.attribute_list = attribute_list;
        }

        /**
         * Null when the "keyword_info" key is absent, but an empty list when it arrives as [].
         */
        public List<KeywordInfoBean> getKeyword_info() {
            return keyword_info;
        }

        public void setKeyword_info(List<KeywordInfoBean> keyword_info) {
            this.keyword_info = keyword_info;
        }

        /**
         * Read from the "comment_info" object; stays null when absent.
         */
        private CommentInfoBean comment_info;
        private List<KeywordInfoBean> keyword_info;


        /**
         * One keyword tag attached to an entry, filled from each object of the keyword_info array.
         */
        public static class KeywordInfoBean {
            /**
             * keyword_id :
             * content_id :
             * name :
             */

            private String keyword_id;
            private String content_id;
            private String name;

            /**
             * This factory and the matching ones on the other nested classes each parse a
             * standalone JSON object into their own class, independent of decodeJSON.
             */
            public static KeywordInfoBean objectFromData(String str) {

                return new Gson().fromJson(str, KeywordInfoBean.class);
            }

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


        /**
         * Author details nested under user_info: mostly text, plus two int fields.
         */
        public static class UserInfoBean {

            private String id;
            private String user_name;
            private String user_avatar;
            private String is_certification;
            private String user_avatar_rgb;
            private String user_avatar_width;
            private String user_avatar_height;
            /**
             * Both ints default to 0 when missing, so a count of 0 and an absent key read the
             * same.
             */
            private int send_content_total;
            private int follow_status;

            public static UserInfoBean objectFromData(String str) {

                return new Gson().fromJson(str, UserInfoBean.class);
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

            public String getIs_certification() {
                return is_certification;
            }

            public void setIs_certification(String is_certification) {
                this.is_certification = is_certification;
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
         * Single comment summary under comment_info. Every field is a string, so times and counts
         * stay in the server's text form, and add_time and format_time are each filled as sent.
         */
        public static class CommentInfoBean {

            private String id;
            private String content_id;
            private String user_id;
            private String user_name;
            private String user_avatar;
            private String comment;
            private String is_adopt;
            private String is_boutique;
            private String praise_count;
            private String add_time;
            private String format_time;

            public static CommentInfoBean objectFromData(String str) {

                return new Gson().fromJson(str, CommentInfoBean.class);
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getIs_adopt() {
                return is_adopt;
            }

            public void setIs_adopt(String is_adopt) {
                this.is_adopt = is_adopt;
            }

            public String getIs_boutique() {
                return is_boutique;
            }

            public void setIs_boutique(String is_boutique) {
                this.is_boutique = is_boutique;
            }

            public String getPraise_count() {
                return praise_count;
            }

            public void setPraise_count(String praise_count) {
                this.praise_count = praise_count;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getFormat_time() {
                return format_time;
            }

            public void setFormat_time(String format_time) {
                this.format_time = format_time;
            }
        }

        /**
         * Image object under main_image. Its width and height are strings too, so layout code has
         * to parse them and handle missing or non-numeric values itself.
         */
        public static class MainImageBean {

            private String absolute_path;
            private String width;
            private String height;
            private String rgb_image;

            public static MainImageBean objectFromData(String str) {

                return new Gson().fromJson(str, MainImageBean.class);
            }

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
    }
}
