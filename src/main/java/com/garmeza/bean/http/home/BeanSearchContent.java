/*
 * Models the response to a content search request: getURL names the endpoint and getParams adds no
 * parameters. decodeJSON reads the whole response text as one JSON object into a DataBean holding
 * a list of content entries and a list of search keywords. Each content entry nests an image
 * object, an author object and a list of keyword tags. Gson fills all of these by matching JSON
 * keys to field names. Decoding writes only data; errorCode and message keep their values unless
 * their setters are called.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * data stays null until decodeJSON or setData assigns it, and each later decode replaces it as a
 * whole.
 */
public class BeanSearchContent extends BaseNormalHttpBean {

    /**
     * Gson would match this field to the JSON key errorCode by its name alone, but only when a
     * whole BeanSearchContent is deserialized; decodeJSON parses just the data object, so decoding
     * leaves this at 0.
     */
    private int errorCode;
    private String message;
    private DataBean data;

    /**
     * Malformed text, or a top-level array where an object is expected, makes Gson throw
     * JsonSyntaxException through the declared Exception, and data keeps its prior value because
     * the assignment follows the parse; an empty payload makes Gson return null, so data becomes
     * null.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // The payload is parsed directly as the data object
        Gson gson = new Gson();
        // A plain class literal is enough because DataBean has no type parameter; Gson still reads
        // the element types of its List fields from their declared generics.
        data = gson.fromJson(jsonString, DataBean.class);
    }

    @Override
    public String getURL() {
        return URLConstant.SEARCH_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null, not an empty map, so any code reading parameters from this bean must check
        // for null.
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
     * Both lists are null when their keys are missing and empty for []; nothing here ties keyword
     * positions to content positions.
     */
    public static class DataBean {
        private List<ContentInfoBean> content_info;

        /**
         * Elements must be JSON scalars: Gson stores numbers or booleans as their text, while a
         * nested object or array throws and fails the decode.
         */
        private List<String>search_keyword;

        public List<ContentInfoBean> getContent_info() {
            return content_info;
        }

        public void setContent_info(List<ContentInfoBean> content_info) {
            this.content_info = content_info;
        }

        public List<String> getSearch_keyword() {
            return search_keyword;
        }

        public void setSearch_keyword(List<String> search_keyword) {
            this.search_keyword = search_keyword;
        }

        /**
         * One search hit; several types differ from the circle preview bean, since main_image is
         * an object here and encircle_id is an int.
         */
        public static class ContentInfoBean {

            private String id;
            private String title;
            private String description;
            private String detail;
            private String send_user;
            /**
             * The key must hold a JSON object; a plain string there makes Gson throw, failing the
             * whole decode rather than this one entry.
             */
            private MainImageBean main_image;
            private String rgb_image;
            private String praise;
            private String count_collect;
            private String type;
            private String estimated_value;
            private String total_count;
            /**
             * A missing key leaves 0, which cannot be told apart from an explicit 0.
             */
            private int is_robot;
            private String encircle_name;
            /**
             * Parsed as int, so a JSON number or numeric string is accepted, but non-numeric text
             * or a value beyond the int range throws and fails the decode.
             */
            private int encircle_id;
            private UserInfoBean user_info;
            /**
             * Both booleans default to false when their keys are missing, so a missing key reads
             * the same as an explicit false.
             */
            private boolean is_goods;
            private boolean is_sell;
            /**
             * Kept as text, unlike the boolean flags just above, so Gson stores whatever scalar
             * arrives in its string form.
             */
            private String is_praised;
            private String content_price;
            private String content_format_price;

            /**
             * Keyword tags for this hit; null when the key is missing and empty for [].
             */
            private List<KeywordInfoBean>keyword_info;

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

            public int getIs_robot() {
                return is_robot;
            }

            public void setIs_robot(int is_robot) {
                this.is_robot = is_robot;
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

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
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

            public String getIs_praised() {
                return is_praised;
            }

            public void setIs_praised(String is_praised) {
                this.is_praised = is_praised;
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

            public List<KeywordInfoBean> getKeyword_info() {
                return keyword_info;
            }

            public void setKeyword_info(List<KeywordInfoBean> keyword_info) {
                this.keyword_info = keyword_info;
            }

            /**
             * width and height arrive as strings, so any size calculation must parse them first
             * and handle null when a key is missing.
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
             * follow_status and send_content_total are ints that default to 0 when missing, while
             * the string fields stay null.
             */
            public static class UserInfoBean {

                private String id;
                private String user_name;
                private String user_avatar;
                private String user_avatar_rgb;
                private int follow_status;
                private int send_content_total;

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

                public int getFollow_status() {
                    return follow_status;
                }

                public void setFollow_status(int follow_status) {
                    this.follow_status = follow_status;
                }

                public int getSend_content_total() {
                    return send_content_total;
                }

                public void setSend_content_total(int send_content_total) {
                    this.send_content_total = send_content_total;
                }
            }

            /**
             * Each tag carries its own content_id, read as given and not checked against the id of
             * the enclosing entry.
             */
            public static class KeywordInfoBean{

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
