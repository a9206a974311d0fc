/*
 * Describes the home content-list request and maps its JSON object into DataBean, whose
 * content_list holds one ContentListBean per entry. Each entry implements MultiItemEntity, so a
 * multi-item adapter from the same library can pick a layout from getItemType. After decoding,
 * callers can change the id, praise state, praise count, follow state and item type in place
 * through their setters. Gson fills fields by matching field names to JSON keys, so renaming a
 * field silently stops it from being filled.
 */
package com.garmeza.bean.http.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Home content list (recommended or followed).
 */
public class BeanFragmentHome extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.HOME_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson returns null for a null or empty reply, so getData can stay null. A missing
        // content_list key also leaves getContent_list null rather than an empty list.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentListBean> content_list;

        public List<ContentListBean> getContent_list() {
            return content_list;
        }

        /**
         * Nested types that share a name with those in the other beans, such as UserInfoBean, are
         * distinct types with different fields, so they cannot be swapped for one another.
         */
        public static class ContentListBean implements MultiItemEntity {
            private CommentInfoBean comment_info;
            private String description;
            private EncircleInfoBean encircle_info;
            private String id;
            private int is_praised;
            private MainImageBean main_image;
            /**
             * praise is a string while is_praised is an int, so a caller that changes the count
             * must parse it, change it and format it back, for example "12" becomes "13".
             */
            private String praise;
            private String title;
            private String type;
            private UserInfoBean user_info;
            private String video_id;
            /**
             * Gson builds this class through its implicit no-argument constructor, so the
             * initializer runs and itemType starts at 1. Only a JSON key named itemType or a call
             * to setItemType changes it.
             */
            private int itemType = 1;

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

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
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

            public String getVideo_id() {
                return video_id;
            }

            /**
             * The multi-item adapter reads this value to choose a view type, so any value set here
             * must match a type registered with the adapter that shows the list.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public static class CommentInfoBean {
                private String user_avatar;
                private String user_name;
                private String is_certification;
                /**
                 * user_id is an int here but a String in UserInfoBean, so comparing the two needs
                 * a conversion.
                 */
                private int user_id;
                private String comment;

                public String getUser_avatar() {
                    return user_avatar;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getIs_certification() {
                    return is_certification;
                }

                public int getUser_id() {
                    return user_id;
                }

                public String getComment() {
                    return comment;
                }

            }

            public static class EncircleInfoBean {
                private String encircle_name;
                private String encircle_id;

                public String getEncircle_name() {
                    return encircle_name;
                }

                public String getEncircle_id() {
                    return encircle_id;
                }

            }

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

            public static class UserInfoBean {
                private String user_id;
                private String user_avatar;
                private String is_certification;
                /**
                 * is_follow is mutable, so a caller can update the author's follow state in place
                 * on the decoded entry.
                 */
                private int is_follow;
                private String user_name;

                public String getUser_id() {
                    return user_id;
                }

                public String getUser_avatar() {
                    return user_avatar;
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
}
