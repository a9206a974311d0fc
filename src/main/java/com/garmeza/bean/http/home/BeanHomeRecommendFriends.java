/*
 * Describes the recommended-friends request and maps its JSON array into a list of DataBean
 * entries. Each entry is one suggested user, with counts, certification text and one piece of
 * their content. isFellow has a setter, so the follow state can change on the decoded entry
 * without another request. decodeJSON must run before getData returns anything but null.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Recommended friends.
 */
public class BeanHomeRecommendFriends extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.HOME_RECOMMENR_FRIENDS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds DataBean
        // elements. A null or empty reply leaves data null, and each call replaces the previous
        // list.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private ContentInfoBean content_info;
        private String user_avatar;
        private String user_id;
        private String user_name;
        /**
         * Gson matches the field name exactly, so this field is filled only from a JSON key
         * spelled isFellow, and any other spelling leaves it at 0.
         */
        private int isFellow;
        private String is_certification;
        private String newest_follow_user_name;
        /**
         * The follower count is a string, so changing it after a follow means parsing it first,
         * for example "9" to 10.
         */
        private String user_followed_count;

        public ContentInfoBean getContent_info() {
            return content_info;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getIsFellow() {
            return isFellow;
        }

        public void setIsFellow(int isFellow) {
            this.isFellow = isFellow;
        }

        public String getIs_certification() {
            return is_certification;
        }

        public String getNewest_follow_user_name() {
            return newest_follow_user_name;
        }

        public String getUser_followed_count() {
            return user_followed_count;
        }

        public static class ContentInfoBean {
            private String title;
            private String description;
            private String id;
            private String main_image;
            private String type;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getId() {
                return id;
            }

            public String getMain_image() {
                return main_image;
            }

            public String getType() {
                return type;
            }

        }

    }
}
