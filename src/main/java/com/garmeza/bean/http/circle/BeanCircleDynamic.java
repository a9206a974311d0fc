/*
 * Loads a circle's dynamics as a JSON array that Gson maps onto DataBean entries. Each entry
 * carries its comments two levels deep, with top-level comments in comment_list and replies in
 * each comment's child_list, along with its images, the users who praised it and its author. The
 * author's follow_status has the only setter; everything else is fixed once decoded.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Dynamics (moments) of a circle.
 */
public class BeanCircleDynamic extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CIRCLE_DYNAMIC;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken subclass carries List<DataBean> past erasure. An empty array gives an
        // empty list, and an object reply makes Gson throw.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    /**
     * Null until decodeJSON runs; each call replaces the whole list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * add_time is kept as text, and no date handling is done here.
         */
        private String add_time;
        /**
         * Holds top-level comments only. Replies sit inside each comment's child_list, so a count
         * of all comments has to add both levels.
         */
        private List<CommentListBean> comment_list;
        private String content;
        private String id;
        /**
         * Each image is wrapped twice, so a path is read as
         * more_images.get(i).getImage().getAbsolute_path().
         */
        private List<MoreImagesBean> more_images;
        /**
         * Praising users carry only a username key, written without the underscore that user_name
         * uses elsewhere, so the JSON key must be username.
         */
        private List<PraiseUserInfoBean> praise_user_info;
        /**
         * user_id on the entry and user_info.id are separate fields filled from separate keys.
         */
        private String user_id;
        private UserInfoBean user_info;

        public String getAdd_time() {
            return add_time;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public List<MoreImagesBean> getMore_images() {
            return more_images;
        }

        public List<PraiseUserInfoBean> getPraise_user_info() {
            return praise_user_info;
        }

        public String getUser_id() {
            return user_id;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class CommentListBean {
            private List<ChildListBean> child_list;
            private String comment;
            private String id;
            private String user_id;
            private String user_name;

            public List<ChildListBean> getChild_list() {
                return child_list;
            }

            public String getComment() {
                return comment;
            }

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            /**
             * Replies go one level deep. reply_to_user_name names the user a reply answers, and
             * ChildListBean has no child list of its own, so Gson drops any deeper nesting in the
             * JSON.
             */
            public static class ChildListBean {
                private String comment;
                private String id;
                private String reply_to_user_name;
                private String user_id;
                private String user_name;

                public String getComment() {
                    return comment;
                }

                public String getId() {
                    return id;
                }

                public String getReply_to_user_name() {
                    return reply_to_user_name;
                }

                public String getUser_id() {
                    return user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

            }

        }

        public static class MoreImagesBean {
            private ImageBean image;

            public ImageBean getImage() {
                return image;
            }

            public static class ImageBean {
                private String absolute_path;

                public String getAbsolute_path() {
                    return absolute_path;
                }

            }

        }

        public static class PraiseUserInfoBean {
            private String username;

            public String getUsername() {
                return username;
            }

        }

        public static class UserInfoBean {
            private String id;
            private String user_avatar;
            /**
             * An int here but a string in the UserInfoBean of BeanCircEnleList; setFollow_status
             * changes only this decoded copy.
             */
            private int follow_status;
            private String user_name;

            public String getId() {
                return id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public int getFollow_status() {
                return follow_status;
            }

            public void setFollow_status(int follow_status) {
                this.follow_status = follow_status;
            }

            public String getUser_name() {
                return user_name;
            }

        }

    }
}
