/*
 * Describes the request for shares related to a piece of content and turns its JSON reply into a
 * list of DataBean entries, each with texts, an image with its size, a praise value and the
 * poster's user info. The endpoint comes from URLConstant, getParams returns null instead of a
 * map, and decodeJSON must run before getData returns anything but null.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Shares related to a content.
 */
public class BeanDetailAboutShare extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_DETAIL_ABOUT_SHARE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the generic List<DataBean> type past erasure, so
        // Gson builds DataBean objects rather than plain maps. Malformed JSON is thrown out of
        // decodeJSON, and each call replaces the previous list.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String description;
        private String id;
        /**
         * Held as an int with a setter, so callers can update it on the decoded entry without
         * decoding the reply again.
         */
        private int is_praised;
        private String main_image;
        /**
         * Width and height arrive as strings, so any layout math must parse them first.
         */
        private String main_image_height;
        private String main_image_width;
        private String title;
        private UserInfoBean user_info;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public int getIs_praised() {
            return is_praised;
        }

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

        public static class UserInfoBean {
            private String user_id;
            private String user_name;
            private String user_avatar;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

        }

    }
}
