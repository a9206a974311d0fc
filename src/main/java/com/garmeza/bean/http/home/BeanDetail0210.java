/*
 * Sends the request for one content item's detail and decodes the reply object into a single
 * DataBean. The bean nests one-off types: lists of DetailBean items, labels and multi-angle
 * pictures, plus single encircle, main image, topic and user objects, each filled by Gson from the
 * matching JSON key. is_collect, is_follow and is_praised are ints, while praise and view_count
 * are strings. Setters exist only for is_praised, praise and each item's is_collect, the values a
 * caller can change after decoding without asking again. getData returns null until decodeJSON has
 * run.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Content detail.
 */
public class BeanDetail0210 extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_DETAIL_DATA;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The reply must be a JSON object. Any nested key it lacks leaves the matching list or
        // object null, so check each one before use.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each nested object or list below maps one JSON key to its own type. A list key whose value
     * is an object, or the other way round, makes parsing throw.
     */
    public static class DataBean {
        private String description;
        /**
         * This list of items belongs to the content; each item has its own collect flag that can
         * be changed separately.
         */
        private List<DetailBean> detail;
        private EncircleInfoBean encircle_info;
        private String id;
        /**
         * These three flags are ints, so a JSON true or false under these keys would make parsing
         * throw.
         */
        private int is_collect;
        private int is_follow;
        private int is_praised;
        private List<LabelBean> label_info;
        private MainImageBean main_image;
        private List<MultianglePicturesBean> multiangle_pictures;
        private String pinbi;
        /**
         * The count is text; parse it before arithmetic, for example "9" gives 9, and after
         * incrementing pass "10" back through setPraise.
         */
        private String praise;
        private String send_user;
        private String title;
        private TopicBean topic;
        private UserInfoBean user_info;
        private String video_id;
        private String video_url;
        /**
         * The view count is text as well, so it is shown as sent unless it is parsed first.
         */
        private String view_count;

        public String getDescription() {
            return description;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public EncircleInfoBean getEncircle_info() {
            return encircle_info;
        }

        public String getId() {
            return id;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_praised() {
            return is_praised;
        }

        /**
         * Changes only this decoded copy; praise is a separate field and must be kept in step by
         * the caller.
         */
        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }

        public List<LabelBean> getLabel_info() {
            return label_info;
        }

        public MainImageBean getMain_image() {
            return main_image;
        }

        public List<MultianglePicturesBean> getMultiangle_pictures() {
            return multiangle_pictures;
        }

        public String getPinbi() {
            return pinbi;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getSend_user() {
            return send_user;
        }

        public String getTitle() {
            return title;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getView_count() {
            return view_count;
        }

        /**
         * Only is_collect can change after decoding; the other item fields stay as decoded.
         */
        public static class DetailBean {
            private String id;
            private int is_collect;
            private String main_image;
            private String price;
            private String title;
            /**
             * This is an int read from the reply; this class gives its values no meaning.
             */
            private int type;

            public String getId() {
                return id;
            }

            public int getIs_collect() {
                return is_collect;
            }

            /**
             * Updates this one item, leaving the content-level is_collect unchanged.
             */
            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public String getMain_image() {
                return main_image;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public static class AttributeListBean {
            }

        }

        public static class LabelBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

        }

        /**
         * Each picture carries an absolute path, a relative path, and width and height as strings;
         * parse the sizes before laying out.
         */
        public static class MultianglePicturesBean {
            private String absolute_path;
            private String height;
            private String relative_path;
            private String width;

            public String getAbsolute_path() {
                return absolute_path;
            }

            public String getHeight() {
                return height;
            }

            public String getRelative_path() {
                return relative_path;
            }

            public String getWidth() {
                return width;
            }

        }

        public static class EncircleInfoBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

        }

        /**
         * This has the same fields as MultianglePicturesBean but is a separate type, so a change
         * to one does not reach the other.
         */
        public static class MainImageBean {
            private String absolute_path;
            private String relative_path;
            private String height;
            private String width;

            public String getAbsolute_path() {
                return absolute_path;
            }

            public String getRelative_path() {
                return relative_path;
            }

            public String getHeight() {
                return height;
            }

            public String getWidth() {
                return width;
            }

        }

        public static class TopicBean {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

        }

        /**
         * The author is keyed by id, and is_certification is a String flag compared as text.
         */
        public static class UserInfoBean {
            private String id;
            private String user_avatar;
            private String is_certification;
            private String user_name;

            public String getId() {
                return id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getIs_certification() {
                return is_certification;
            }

            public String getUser_name() {
                return user_name;
            }

        }

    }
}
