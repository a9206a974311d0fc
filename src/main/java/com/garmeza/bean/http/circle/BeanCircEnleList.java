/*
 * Loads one circle's page, its posts and the circle's own details, from a single JSON object that
 * Gson reads into a nested DataBean tree. Every nested type implements Serializable. A few setters
 * let is_top, is_praised and follow_status change on the decoded copy without a new request.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A circle's posts together with the circle's own info.
 */
public class BeanCircEnleList extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GETCIRCLELIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Replaces data on every call. The reply must be a JSON object, or Gson throws out of
        // decodeJSON; "[]", for example, fails with a syntax exception rather than leaving data
        // null.
        data = new Gson().fromJson(json, DataBean.class);
    }

    /**
     * Null until decodeJSON succeeds. It is declared after the methods, but field order has no
     * effect on Gson mapping.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The top-level Gson target; a key missing from the reply leaves its field null, or 0 for the
     * int.
     */
    public static class DataBean implements Serializable {
        /**
         * One entry per post in the circle. The spelling encricle must match the JSON key, because
         * Gson maps by field name.
         */
        private List<ContentToEncricleInfoBean> content_to_encricle_info;
        /**
         * Details of the circle itself, kept apart from the post list.
         */
        private EncircleInfoBean encircle_info;
        /**
         * An int, so an absent key reads as 0.
         */
        private int encircle_letter_not_read_count;

        public List<ContentToEncricleInfoBean> getContent_to_encricle_info() {
            return content_to_encricle_info;
        }

        public EncircleInfoBean getEncircle_info() {
            return encircle_info;
        }

        public int getEncircle_letter_not_read_count() {
            return encircle_letter_not_read_count;
        }

        public static class ContentToEncricleInfoBean implements Serializable {
            /**
             * The post's own fields live in content_array, while content_id and encircle_id sit on
             * this wrapper beside it.
             */
            private ContentArrayBean content_array;
            private String content_id;
            private String encircle_id;
            /**
             * Text, not a boolean. setIs_top overwrites it locally, and this class sends the
             * change nowhere.
             */
            private String is_top;

            public ContentArrayBean getContent_array() {
                return content_array;
            }

            public String getContent_id() {
                return content_id;
            }

            public String getEncircle_id() {
                return encircle_id;
            }

            public String getIs_top() {
                return is_top;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }

            public static class ContentArrayBean implements Serializable {
                /**
                 * Both a formatted price and a raw price are kept as strings; no parsing or
                 * formatting happens in this class.
                 */
                private String content_format_price;
                private String content_price;
                private String count_collect;
                private String description;
                private String id;
                private String is_praised;
                /**
                 * is_sell and is_goods are booleans here, while BeanCircleBottomList declares
                 * is_sell as an int, so the same key is read with different types in the two
                 * replies.
                 */
                private boolean is_sell;
                /**
                 * An object here, whereas BeanCircleBottomList keeps main_image as a plain string.
                 * The width and height appear both beside it and inside it.
                 */
                private MainImageBean main_image;
                private String main_image_height;
                private String main_image_width;
                private String praise;
                private String rgb_image;
                private String send_user;
                private String title;
                private String total_count;
                private UserInfoBean user_info;
                private boolean is_goods;

                public String getContent_format_price() {
                    return content_format_price;
                }

                public String getContent_price() {
                    return content_price;
                }

                public String getCount_collect() {
                    return count_collect;
                }

                public String getDescription() {
                    return description;
                }

                public String getId() {
                    return id;
                }

                public String getIs_praised() {
                    return is_praised;
                }

                /**
                 * Lets the praised state of this decoded post change in place.
                 */
                public void setIs_praised(String is_praised) {
                    this.is_praised = is_praised;
                }

                public boolean getIs_sell() {
                    return is_sell;
                }

                public MainImageBean getMain_image() {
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

                public String getRgb_image() {
                    return rgb_image;
                }

                public String getSend_user() {
                    return send_user;
                }

                public String getTitle() {
                    return title;
                }

                public String getTotal_count() {
                    return total_count;
                }

                public UserInfoBean getUser_info() {
                    return user_info;
                }

                /**
                 * Named is_goods() rather than with a get prefix. Gson ignores accessors and reads
                 * the field directly, so this name has no effect on decoding.
                 */
                public boolean is_goods() {
                    return is_goods;
                }

                /**
                 * Holds the image path with its own size and an rgb_image, which also appears on
                 * the post itself.
                 */
                public static class MainImageBean implements Serializable {
                    private String absolute_path;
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
                    private String id;
                    /**
                     * A string here, while the UserInfoBean in BeanCircleDynamic holds
                     * follow_status as an int; setFollow_status updates only this object.
                     */
                    private String follow_status;

                    public String getUser_avatar() {
                        return user_avatar;
                    }

                    public String getUser_name() {
                        return user_name;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getFollow_status() {
                        return follow_status;
                    }

                    public void setFollow_status(String follow_status) {
                        this.follow_status = follow_status;
                    }

                }

            }

        }

        public static class EncircleInfoBean implements Serializable {
            private String banner_image;
            private String banner_rgb_image;
            private String dscribing_content;
            private String id;
            private String image;
            /**
             * These four flags are ints, so missing keys read as 0, while is_follower beside them
             * is a string.
             */
            private int is_creater;
            private int is_encircle_manager;
            private int is_encircle_user;
            private int is_encircle_worker;
            private String is_follower;
            /**
             * my_encircle, my_encircle_rule and my_encircle_vision share the EncircleWeb shape,
             * each with its own title, detail, image path, h5_url and status.
             */
            private EncircleWeb my_encircle;
            private EncircleWeb my_encircle_rule;
            private EncircleWeb my_encircle_vision;
            private String name;
            private String rgb_image;
            /**
             * The only boolean in this type; it is false when absent.
             */
            private boolean show_partner;

            public String getBanner_image() {
                return banner_image;
            }

            public String getBanner_rgb_image() {
                return banner_rgb_image;
            }

            public String getDscribing_content() {
                return dscribing_content;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public int getIs_creater() {
                return is_creater;
            }

            public int getIs_encircle_manager() {
                return is_encircle_manager;
            }

            public int getIs_encircle_user() {
                return is_encircle_user;
            }

            public int getIs_encircle_worker() {
                return is_encircle_worker;
            }

            public String getIs_follower() {
                return is_follower;
            }

            public EncircleWeb getMy_encircle() {
                return my_encircle;
            }

            public EncircleWeb getMy_encircle_rule() {
                return my_encircle_rule;
            }

            public EncircleWeb getMy_encircle_vision() {
                return my_encircle_vision;
            }

            public String getName() {
                return name;
            }

            public String getRgb_image() {
                return rgb_image;
            }

            public boolean isShow_partner() {
                return show_partner;
            }

            /**
             * Shared by the three my_encircle fields above, so a change here alters how all three
             * decode.
             */
            public static class EncircleWeb implements Serializable {
                private String h5_url;
                private String detail;
                private String main_image_path;
                private String title;
                private int status;

                public String getH5_url() {
                    return h5_url;
                }

                public String getDetail() {
                    return detail;
                }

                public String getMain_image_path() {
                    return main_image_path;
                }

                public String getTitle() {
                    return title;
                }

                public int getStatus() {
                    return status;
                }

            }

        }

    }
}
