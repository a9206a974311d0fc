/*
 * Sends the request for a circle's hot topics and decodes a JSON array reply into a list of
 * DataBean topics. Each topic holds preview comments, an author object and counters, and setters
 * exist only for is_praised and praise. getData returns null until decodeJSON has run.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Hot topics of a circle.
 */
public class BeanHotTopic extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.HOT_TOPIC;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps the List<DataBean> element type, so nested CommentInfoBean and
        // UserInfoBean values are built as well. The top level of the reply must be a JSON array.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each entry is one topic as the reply lists it, holding its own preview comments and author
     * object.
     */
    public static class DataBean {
        private List<CommentInfoBean> comment_info;
        private String description;
        private String id;
        /**
         * This is an int flag, while the praise count beside it is a String, so the two need
         * different handling.
         */
        private int is_praised;
        private String main_image;
        /**
         * Image height and width are kept as text; parse both first, for example "800" and "600"
         * give an aspect ratio of 800 / 600 ≈ 1.33.
         */
        private String main_image_height;
        private String main_image_width;
        private String title;
        private UserInfoBean user_info;
        private String user_participation;
        /**
         * Comment, praise and share counts are strings, so parse them before any arithmetic.
         */
        private String comment_count;
        private String praise;
        private String share_count;

        public List<CommentInfoBean> getComment_info() {
            return comment_info;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public int getIs_praised() {
            return is_praised;
        }

        /**
         * Lets the praised flag change in place without decoding again; keep praise in step, for
         * example going from "5" to "6" when the flag is turned on.
         */
        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }

        public String getMain_image() {
            return main_image;
        }

        public String getMain_image_height() {
            return main_image_height;
        }

        public String getMain_image_width() {
            return main_image_width;
        }

        public String getTitle() {
            return title;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getUser_participation() {
            return user_participation;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getPraise() {
            return praise;
        }

        /**
         * The count is stored as text, so the new value must already be formatted as a string.
         */
        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getShare_count() {
            return share_count;
        }

        /**
         * A comment shown with its topic carries only text, time and author name and avatar, with
         * no id.
         */
        public static class CommentInfoBean {
            private String comment;
            private String format_time;
            private String user_avatar;
            private String user_name;

            public String getComment() {
                return comment;
            }

            public String getFormat_time() {
                return format_time;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

        }

        /**
         * The topic author is identified here by id, not user_id.
         */
        public static class UserInfoBean {
            private String id;
            private String user_avatar;
            private String user_name;

            public String getId() {
                return id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

        }

    }
}
