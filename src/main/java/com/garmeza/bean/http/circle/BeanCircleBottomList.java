/*
 * Loads one list of circle posts. The reply must be a JSON array, which Gson maps through a
 * TypeToken onto DataBean entries, each carrying the post's fields, its author in UserInfoBean and
 * a single comment in CommentInfoBean. Attribute entries reuse a type from BeanGoodsDetailV4, so
 * changes to that class change what this one decodes.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;

import java.util.List;
import java.util.Map;

/**
 * Posts of one kind in a circle.
 */
public class BeanCircleBottomList extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.HOT_TOPIC;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // TypeToken keeps List<DataBean> after erasure. An object reply or a non-JSON body makes
        // Gson throw out of decodeJSON, while "[]" gives an empty list.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    /**
     * Null before the first decode, and replaced on each one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Borrowed from the nested classes of BeanGoodsDetailV4, which define its JSON shape.
         */
        private List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> attribute_list;
        private String description;
        private String id;
        /**
         * is_praised and is_sell are ints here. setIs_praised and setPraise let the praised flag
         * and the count change on this copy, but nothing here keeps the two in step.
         */
        private int is_praised;
        private int is_sell;
        /**
         * A plain image path string, unlike the MainImageBean object in BeanCircEnleList; width
         * and height arrive as separate strings.
         */
        private String main_image;
        private String main_image_height;
        private String main_image_width;
        private String praise;
        /**
         * price and promotional_price stay as text, and callers parse them if needed.
         */
        private String price;
        private String promotional_price;
        private String title;
        /**
         * An int type value; this class never branches on it.
         */
        private int type;
        private UserInfoBean user_info;
        private String comment_count;
        /**
         * A single comment object, not a list, and null when the key is missing.
         */
        private CommentInfoBean comment_info;
        /**
         * A string flag that can be changed in place through setIs_top.
         */
        private String is_top;
        private String share_count;

        public List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> getAttribute_list() {
            return attribute_list;
        }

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

        public int getIs_sell() {
            return is_sell;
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

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getPrice() {
            return price;
        }

        public String getPromotional_price() {
            return promotional_price;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getComment_count() {
            return comment_count;
        }

        public CommentInfoBean getComment_info() {
            return comment_info;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public String getShare_count() {
            return share_count;
        }

        public static class UserInfoBean {
            private String id;
            private String user_name;
            private String user_avatar;

            public String getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

        }

        public static class CommentInfoBean {
            private String comment;
            private String format_time;
            /**
             * is_adopt and is_boutique are strings with no setters, so they change only when a new
             * reply is decoded.
             */
            private String is_adopt;
            private String is_boutique;
            private String user_avatar;
            private String user_name;

            public String getComment() {
                return comment;
            }

            public String getFormat_time() {
                return format_time;
            }

            public String getIs_adopt() {
                return is_adopt;
            }

            public String getIs_boutique() {
                return is_boutique;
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
