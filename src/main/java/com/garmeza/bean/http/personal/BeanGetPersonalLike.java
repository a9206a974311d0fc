/*
 * Points at the liked-content endpoint and decodes its reply, a top-level JSON array, into a list
 * of content entries with optional nested comment, circle and author objects. Its shape matches
 * the collection entry but has no goods, sale or price fields, uses a string id for the circle,
 * and gives the comment a certification flag. Setters for is_praised and the author's is_follow
 * let those values change on the decoded objects.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Contents the user liked.
 */
public class BeanGetPersonalLike extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_PERSONAL_LIKE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // TypeToken keeps List<DataBean> at runtime so the elements decode as DataBean; a reply
        // that is a JSON object rather than an array makes fromJson throw.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Absent nested keys leave comment_info, encircle_info or user_info null, so each needs a
         * null check.
         */
        private CommentInfoBean comment_info;
        private String description;
        private EncircleInfoBean encircle_info;
        private String id;
        /**
         * is_praised can be changed through its setter, but praise has none in this class, so
         * praise keeps the decoded value.
         */
        private int is_praised;
        private String main_image;
        /**
         * The dimensions are strings and have to be parsed before use; empty or non-numeric values
         * are not caught here.
         */
        private String main_image_height;
        private String main_image_width;
        private String praise;
        private String title;
        private UserInfoBean user_info;
        private String video_id;
        private String type;

        public CommentInfoBean getComment_info() {
            return comment_info;
        }

        public String getDescription() {
            return description;
        }

        public EncircleInfoBean getEncircle_info() {
            return encircle_info;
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

        public String getPraise() {
            return praise;
        }

        public String getTitle() {
            return title;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getType() {
            return type;
        }

        public static class CommentInfoBean {
            private String user_avatar;
            private String user_name;
            /**
             * user_id is an int: numeric strings parse, and any other text makes decodeJSON throw.
             */
            private int user_id;
            private String comment;
            /**
             * This flag is an int, while UserInfoBean keeps its own is_certification as a string,
             * so the two parse by different rules.
             */
            private int is_certification;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getComment() {
                return comment;
            }

            public int getIs_certification() {
                return is_certification;
            }

        }

        public static class EncircleInfoBean {
            private String name;
            /**
             * id is a string in this circle object.
             */
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

        }

        public static class UserInfoBean {
            private String user_avatar;
            private String id;
            /**
             * setIs_follow changes only this decoded object; is_certification stays the string
             * that was sent.
             */
            private String is_certification;
            private int is_follow;
            private String user_name;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getId() {
                return id;
            }

            public String getIs_certification() {
                return is_certification;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public String getUser_name() {
                return user_name;
            }

        }

    }
}
