/*
 * Sends the request for a circle's newest topics and decodes a JSON array reply into a list of
 * DataBean topics. Each topic holds a main image object and a user info object, and all three
 * types are Serializable so that a decoded topic can be passed on whole. getData returns null
 * until decodeJSON has run.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Newest special topics of a circle.
 */
public class BeanCircleNewTopics extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CIRCLE_NEW_TOPICS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the generic List<DataBean> type at runtime, so
        // Gson builds DataBean elements and not plain maps. The top level of the reply must be a
        // JSON array, not an object.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Java serialization needs every non-transient field to be serializable, so both nested beans
     * implement Serializable too. A new field of a non-serializable type would make serializing a
     * topic fail.
     */
    public static class DataBean implements Serializable {
        private String id;
        private MainImageBean main_image;
        private String send_user;
        private String title;
        private UserInfoBean user_info;

        public String getId() {
            return id;
        }

        public MainImageBean getMain_image() {
            return main_image;
        }

        public String getSend_user() {
            return send_user;
        }

        public String getTitle() {
            return title;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class MainImageBean implements Serializable {
            private String absolute_path;
            /**
             * Width and height are kept as text, so parse them first when they are used as
             * numbers; for example, "640" becomes 640.
             */
            private String width;
            private String height;
            private String rgb_image;

            public String getAbsolute_path() {
                return absolute_path;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            public String getRgb_image() {
                return rgb_image;
            }

        }

        public static class UserInfoBean implements Serializable {
            private String user_avatar;
            private String user_name;
            private int send_content_total;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getSend_content_total() {
                return send_content_total;
            }

        }

    }
}
