/*
 * Sends the request for a home-page hot topic and decodes a single JSON object into one DataBean.
 * Its fields mirror the circle hot-topic bean, but it has no comment_info or user_participation,
 * adds type, and its UserInfoBean uses user_id. Setters exist only for is_praised and praise.
 * getData returns null until decodeJSON has run.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Hot topics across circles.
 */
public class BeanHotTopicByHome extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.HOT_COMMUNICATION_HOME;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The reply is decoded as a single object, not a list, so an array reply would fail to
        // parse here.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds one topic; counts and image sizes are strings, while is_praised is an int flag.
     */
    public static class DataBean {
        private String description;
        private String id;
        private int is_praised;
        private String main_image;
        private String main_image_height;
        private String main_image_width;
        private String title;
        /**
         * type is kept as the reply's string; this class does not interpret it.
         */
        private String type;
        private UserInfoBean user_info;
        private String comment_count;
        private String praise;
        private String share_count;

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
         * Updates the flag in place. praise is separate, so a caller changing one must update the
         * other itself.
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

        public String getType() {
            return type;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getComment_count() {
            return comment_count;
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

        /**
         * The author is keyed by user_id here, unlike the id key of the author bean in the circle
         * hot-topic reply.
         */
        public static class UserInfoBean {
            private String user_id;
            private String user_avatar;
            private String user_name;

            public String getUser_id() {
                return user_id;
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
