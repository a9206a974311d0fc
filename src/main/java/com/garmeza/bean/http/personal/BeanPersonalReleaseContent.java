/*
 * Maps the response that lists a user's front-page contents onto plain objects. The overrides
 * supply the endpoint and parameters. decodeJSON binds the response text with Gson into DataBean,
 * which callers read through getData. Each content row nests its comments, main image and author.
 * Gson matches JSON keys to field names exactly, so the snake_case field names are the wire format
 * and renaming one leaves it null or zero after decoding.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Front contents of a user's page.
 */
public class BeanPersonalReleaseContent extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_USER_FRONT_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        // No request parameters are built by this bean.
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Builds a new DataBean on each call and replaces any earlier result. If Gson throws on a
        // malformed body, the assignment never runs and the previous data stays.
        data = new Gson().fromJson(json, DataBean.class);
    }

    /**
     * Null until decodeJSON has succeeded at least once.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A missing key leaves this null rather than an empty list, so check it before iterating.
         */
        private List<UserFrontContentListBean> user_front_content_list;

        public List<UserFrontContentListBean> getUser_front_content_list() {
            return user_front_content_list;
        }

        public static class UserFrontContentListBean {
            private List<CommentInfoBean> comment_info;
            private String content_format_price;
            private String description;
            private String encircle_id;
            private String encircle_image;
            private String encircle_name;
            private String id;
            /**
             * Kept as an int, so a missing key decodes as 0. The setter below lets the value be
             * changed in place on the decoded row.
             */
            private int is_praised;
            private MainImageBean main_image;
            private String praise;
            private String title;
            private UserInfoBean user_info;
            /**
             * Both flags are booleans, so the JSON must carry true or false for them. A JSON
             * number here makes decoding throw, and a missing key gives false.
             */
            private boolean is_goods;
            private boolean is_sell;

            public List<CommentInfoBean> getComment_info() {
                return comment_info;
            }

            public String getContent_format_price() {
                return content_format_price;
            }

            public String getDescription() {
                return description;
            }

            public String getEncircle_id() {
                return encircle_id;
            }

            public String getEncircle_image() {
                return encircle_image;
            }

            public String getEncircle_name() {
                return encircle_name;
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

            public MainImageBean getMain_image() {
                return main_image;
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

            public boolean isIs_goods() {
                return is_goods;
            }

            public boolean isIs_sell() {
                return is_sell;
            }

            /**
             * One comment under the content, with its author's id, name and avatar.
             */
            public static class CommentInfoBean {
                private String comment;
                private String user_avatar;
                private String user_id;
                private String user_name;

                public String getComment() {
                    return comment;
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

            }

            /**
             * Width and height arrive as strings and must be parsed before any layout arithmetic.
             */
            public static class MainImageBean {
                private String absolute_path;
                private String width;
                private String height;

                public String getAbsolute_path() {
                    return absolute_path;
                }

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }

            }

            /**
             * Author of the content. is_certification is kept as the raw string the server sends.
             */
            public static class UserInfoBean {
                private String user_avatar;
                private String is_certification;
                private String user_name;
                private String id;

                public String getUser_avatar() {
                    return user_avatar;
                }

                public String getIs_certification() {
                    return is_certification;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getId() {
                    return id;
                }

            }

        }

    }
}
