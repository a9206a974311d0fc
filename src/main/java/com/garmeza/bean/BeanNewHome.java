/*
 * Describes one request through the BaseNormalHttpBean hooks and turns its JSON reply into nested
 * objects. getURL names the endpoint, getParams supplies no parameter map, and decodeJSON maps the
 * reply text onto DataBean with Gson and stores it in data. DataBean holds three lists, and their
 * element classes hold nested objects for circle, image and user details. Gson matches JSON keys
 * to these field names exactly, so the snake_case names act as the wire format. errorCode and
 * message change only through their setters, never during decoding.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Callers read the decoded result through getData after decodeJSON has run; before that, data
 * stays null unless setData was called.
 */
public class BeanNewHome extends BaseNormalHttpBean {

    /**
     * Replaced as a whole on every decodeJSON call, so a second decode discards the lists from the
     * first.
     */
    private DataBean data;
    /**
     * Stays 0 after decoding, because decodeJSON writes only data.
     */
    private int errorCode;
    /**
     * Stays null after decoding for the same reason; only setMessage assigns it.
     */
    private String message;

    @Override
    public String getURL() {
        return URLConstant.NEW_HOME_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null, not an empty map, so any caller that iterates the parameters has to handle
        // null.
        return null;
    }

    @Override
    public void decodeJSON(String s) throws Exception {
        // A fresh Gson per call means decodeJSON keeps no parser state between replies.
        Gson gson = new Gson();
        // The whole text is read as a DataBean, with no outer wrapper object, so the three list
        // keys must sit at the top level; a reply shaped like {"data":{...}} would leave all three
        // lists null. Keys that match no field are skipped. Malformed JSON makes Gson throw before
        // the assignment, so the exception leaves decodeJSON and data keeps its earlier value.
        data = gson.fromJson(s,DataBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    @Override
    public String toString() {
        // Nested values print through their own toString; EncircleInfoBean has none, so it prints
        // as a class name and hash.
        return "BeanNewHome{" +
                "data=" + data +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Each list is null when its key is missing from the reply and empty when the key holds [], so
     * callers must check for both before reading items.
     */
    public static class DataBean {
        /**
         * Renaming any of these fields would silently stop Gson from filling it, since no
         * alternate key names are declared.
         */
        private List<ContentListBean> content_list;
        private List<HotTopicListBean> hot_topic_list;
        private List<SameTasteFriendListBean> same_taste_friend_list;

        public List<ContentListBean> getContent_list() {
            return content_list;
        }

        public void setContent_list(List<ContentListBean> content_list) {
            this.content_list = content_list;
        }

        public List<HotTopicListBean> getHot_topic_list() {
            return hot_topic_list;
        }

        public void setHot_topic_list(List<HotTopicListBean> hot_topic_list) {
            this.hot_topic_list = hot_topic_list;
        }

        public List<SameTasteFriendListBean> getSame_taste_friend_list() {
            return same_taste_friend_list;
        }

        public void setSame_taste_friend_list(List<SameTasteFriendListBean> same_taste_friend_list) {
            this.same_taste_friend_list = same_taste_friend_list;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "content_list=" + content_list +
                    ", hot_topic_list=" + hot_topic_list +
                    ", same_taste_friend_list=" + same_taste_friend_list +
                    '}';
        }

        /**
         * One entry of content_list; encircle_info, main_image and user_info are null whenever
         * their keys are absent.
         */
        public static class ContentListBean {

            private String description;
            private EncircleInfoBean encircle_info;
            private String id;
            /**
             * Numeric, unlike praise, which is kept as text; a missing key leaves it 0.
             */
            private int is_praised;
            private MainImageBean main_image;
            private String praise;
            private String send_user;
            private String title;
            private UserInfoBean user_info;

            /**
             * Lists every field of the entry, delegating nested objects to their own toString.
             */
            @Override
            public String toString() {
                return "ContentListBean{" +
                        "description='" + description + '\'' +
                        ", encircle_info=" + encircle_info +
                        ", id='" + id + '\'' +
                        ", is_praised=" + is_praised +
                        ", main_image=" + main_image +
                        ", praise='" + praise + '\'' +
                        ", send_user='" + send_user + '\'' +
                        ", title='" + title + '\'' +
                        ", user_info=" + user_info +
                        '}';
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public EncircleInfoBean getEncircle_info() {
                return encircle_info;
            }

            public void setEncircle_info(EncircleInfoBean encircle_info) {
                this.encircle_info = encircle_info;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIs_praised() {
                return is_praised;
            }

            public void setIs_praised(int is_praised) {
                this.is_praised = is_praised;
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

            public String getSend_user() {
                return send_user;
            }

            public void setSend_user(String send_user) {
                this.send_user = send_user;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            /**
             * Shape of encircle_info inside content_list; encircle_id is an int here, while
             * EncircleInfoBeanX under hot topics holds it as a String, so the two types cannot be
             * swapped.
             */
            public static class EncircleInfoBean {

                private int encircle_id;
                private String encircle_name;

                /**
                 * Parses one standalone JSON object into an instance with its own Gson; decodeJSON
                 * does not call it, because Gson builds nested encircle_info values itself.
                 * Malformed input makes Gson throw to the caller.
                 */
                public static EncircleInfoBean objectFromData(String str) {

                    return new Gson().fromJson(str, EncircleInfoBean.class);
                }

                public int getEncircle_id() {
                    return encircle_id;
                }

                public void setEncircle_id(int encircle_id) {
                    this.encircle_id = encircle_id;
                }

                public String getEncircle_name() {
                    return encircle_name;
                }

                public void setEncircle_name(String encircle_name) {
                    this.encircle_name = encircle_name;
                }
            }

            /**
             * Every dimension here is text, so a caller doing layout math must parse it; for
             * example height "640" becomes 640 through Integer.parseInt, while a value such as
             * "640.0" would make that call throw.
             */
            public static class MainImageBean {

                private String absolute_path;
                private String height;
                private String rgb_image;
                private String width;

                @Override
                public String toString() {
                    return "MainImageBean{" +
                            "absolute_path='" + absolute_path + '\'' +
                            ", height='" + height + '\'' +
                            ", rgb_image='" + rgb_image + '\'' +
                            ", width='" + width + '\'' +
                            '}';
                }

                public String getAbsolute_path() {
                    return absolute_path;
                }

                public void setAbsolute_path(String absolute_path) {
                    this.absolute_path = absolute_path;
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

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }
            }

            /**
             * Author details nested in a content entry, keyed by user_id.
             */
            public static class UserInfoBean {

                private String is_certification;
                private String user_avatar;
                private String user_avatar_rgb;
                private String user_id;
                private String user_name;

                public String getIs_certification() {
                    return is_certification;
                }

                public void setIs_certification(String is_certification) {
                    this.is_certification = is_certification;
                }

                /**
                 * Prints every field except is_certification.
                 */
                @Override
                public String toString() {
                    return "UserInfoBean{" +
                            "user_avatar='" + user_avatar + '\'' +
                            ", user_avatar_rgb='" + user_avatar_rgb + '\'' +
                            ", user_id='" + user_id + '\'' +
                            ", user_name='" + user_name + '\'' +
                            '}';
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
            }
        }

        /**
         * One entry of hot_topic_list; its encircle_info uses EncircleInfoBeanX, not
         * EncircleInfoBean.
         */
        public static class HotTopicListBean {

            private String description;
            private EncircleInfoBeanX encircle_info;
            /**
             * Kept exactly as received; no date parsing happens here.
             */
            private String format_date;
            /**
             * Numeric, so a missing key reads as 0 rather than null.
             */
            private int hot_count;
            private String id;
            private String title;

            @Override
            public String toString() {
                return "HotTopicListBean{" +
                        "description='" + description + '\'' +
                        ", encircle_info=" + encircle_info +
                        ", format_date='" + format_date + '\'' +
                        ", hot_count=" + hot_count +
                        ", id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public EncircleInfoBeanX getEncircle_info() {
                return encircle_info;
            }

            public void setEncircle_info(EncircleInfoBeanX encircle_info) {
                this.encircle_info = encircle_info;
            }

            public String getFormat_date() {
                return format_date;
            }

            public void setFormat_date(String format_date) {
                this.format_date = format_date;
            }

            public int getHot_count() {
                return hot_count;
            }

            public void setHot_count(int hot_count) {
                this.hot_count = hot_count;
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

            /**
             * Circle details for hot topics: a String encircle_id plus an encircle_image that the
             * content-list variant lacks.
             */
            public static class EncircleInfoBeanX {

                private String encircle_id;
                private String encircle_image;
                private String encircle_name;

                @Override
                public String toString() {
                    return "EncircleInfoBeanX{" +
                            "encircle_id='" + encircle_id + '\'' +
                            ", encircle_image='" + encircle_image + '\'' +
                            ", encircle_name='" + encircle_name + '\'' +
                            '}';
                }

                public String getEncircle_id() {
                    return encircle_id;
                }

                public void setEncircle_id(String encircle_id) {
                    this.encircle_id = encircle_id;
                }

                public String getEncircle_image() {
                    return encircle_image;
                }

                public void setEncircle_image(String encircle_image) {
                    this.encircle_image = encircle_image;
                }

                public String getEncircle_name() {
                    return encircle_name;
                }

                public void setEncircle_name(String encircle_name) {
                    this.encircle_name = encircle_name;
                }
            }
        }

        /**
         * One entry of same_taste_friend_list; user fields sit directly on the entry instead of
         * inside a nested user object, and the key is id, not user_id.
         */
        public static class SameTasteFriendListBean {

            /**
             * Unlike the other fields, its JSON key is camel case and must be exactly attState to
             * be filled; a missing key leaves 0.
             */
            private int attState;
            private String id;
            private String is_certification;
            private String user_avatar;
            private String user_avatar_rgb;
            private String user_name;

            /**
             * Prints every field except is_certification, with user_praise_count read from the
             * field declared further down.
             */
            @Override
            public String toString() {
                return "SameTasteFriendListBean{" +
                        "id='" + id + '\'' +
                        ", user_avatar='" + user_avatar + '\'' +
                        ", user_avatar_rgb='" + user_avatar_rgb + '\'' +
                        ", user_name='" + user_name + '\'' +
                        ", user_praise_count='" + user_praise_count + '\'' +
                        ", attState=" + attState +
                        '}';
            }

            public String getIs_certification() {
                return is_certification;
            }

            public void setIs_certification(String is_certification) {
                this.is_certification = is_certification;
            }

            /**
             * Declared after methods, which Java allows; Gson fills it from the user_praise_count
             * key like the others.
             */
            private String user_praise_count;

            public int getAttState() {
                return attState;
            }

            public void setAttState(int attState) {
                this.attState = attState;
            }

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

            public String getUser_avatar_rgb() {
                return user_avatar_rgb;
            }

            public void setUser_avatar_rgb(String user_avatar_rgb) {
                this.user_avatar_rgb = user_avatar_rgb;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_praise_count() {
                return user_praise_count;
            }

            public void setUser_praise_count(String user_praise_count) {
                this.user_praise_count = user_praise_count;
            }
        }
    }
}
