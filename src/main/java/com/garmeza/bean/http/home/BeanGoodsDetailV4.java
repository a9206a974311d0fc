/*
 * Describes the goods-detail request and maps one JSON object into a DataBean tree. The tree holds
 * the main content fields, nested goods data with attribute options, detail image blocks,
 * comments, approval notes, praise avatars and the author. Gson fills every field by its name, so
 * the Java names must match the JSON keys exactly, and renaming one stops it from being filled.
 * Only three values have setters, is_collect, is_praised and an attribute's select, so these are
 * what callers can change in place after decoding. decodeJSON must run before getData returns
 * anything but null.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Goods detail.
 */
public class BeanGoodsDetailV4 extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CONTENT_DETAIL_NEW;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson returns null for a null or empty reply. Malformed JSON throws, and the exception
        // passes out through the throws clause. Each call replaces the previous DataBean.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The three UserInfoBean classes, DataBean.UserInfoBean, ApprovedInfoBean.UserInfoBean and
     * CommentInfoBean.UserInfoBean, are separate types with different fields, so import or qualify
     * the right one.
     */
    public static class DataBean {
        private List<ApprovedInfoBean> approved_info;
        /**
         * Counts, averages and prices come back as strings, so any arithmetic or sorting needs
         * parsing first, and a missing key gives null rather than zero.
         */
        private String avg_pin_point;
        private String comment_count;
        private List<CommentImageInfoBean> comment_image_info;
        private CommentInfoBean comment_info;
        /**
         * This is null when the key is absent, so reading the price or the attributes needs a null
         * check first.
         */
        private ContentGoodsInfoBean content_goods_info;
        private String count_collect;
        private String description;
        /**
         * Gson adds array elements in sequence, so the detail blocks keep the order of the JSON
         * array.
         */
        private List<DetailBean> detail;
        private EncircleInfoBean encircle_info;
        private String id;
        /**
         * The int fields default to 0 when their key is missing, unlike the String fields, which
         * default to null.
         */
        private int is_collect;
        /**
         * is_drop is a string while is_collect, is_follow and is_praised are ints, so it must be
         * compared as text.
         */
        private String is_drop;
        private int is_follow;
        private int is_praised;
        private MainImageBean main_image;
        private List<MultianglePicturesBean> multiangle_pictures;
        private String praise;
        /**
         * This avatar list is separate from the praise string, so its size need not equal that
         * count.
         */
        private List<PraiseUserInfoBean> praise_user_info;
        private String send_user;
        private String title;
        private UserInfoBean user_info;
        private String want_count;
        /**
         * The boolean is_sell here and the String is_sell in ContentGoodsInfoBean map the same key
         * name at different nesting levels, so they are read independently and can differ. Its
         * getter takes the isIs_sell form used for booleans.
         */
        private boolean is_sell;

        public List<ApprovedInfoBean> getApproved_info() {
            return approved_info;
        }

        public String getAvg_pin_point() {
            return avg_pin_point;
        }

        public String getComment_count() {
            return comment_count;
        }

        public List<CommentImageInfoBean> getComment_image_info() {
            return comment_image_info;
        }

        public CommentInfoBean getComment_info() {
            return comment_info;
        }

        public ContentGoodsInfoBean getContent_goods_info() {
            return content_goods_info;
        }

        public String getCount_collect() {
            return count_collect;
        }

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

        /**
         * Lets a caller change is_collect on the decoded object without a new request.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_drop() {
            return is_drop;
        }

        public int getIs_follow() {
            return is_follow;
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

        public List<MultianglePicturesBean> getMultiangle_pictures() {
            return multiangle_pictures;
        }

        public String getPraise() {
            return praise;
        }

        public List<PraiseUserInfoBean> getPraise_user_info() {
            return praise_user_info;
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

        public String getWant_count() {
            return want_count;
        }

        public boolean isIs_sell() {
            return is_sell;
        }

        /**
         * Each approval note pairs a comment with a reduced user record that holds only a name and
         * an avatar.
         */
        public static class ApprovedInfoBean {
            private String comment;
            private UserInfoBean user_info;

            public String getComment() {
                return comment;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public static class UserInfoBean {
                private String user_name;
                private String user_avatar;

                public String getUser_name() {
                    return user_name;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

            }

        }

        /**
         * Each comment image is an object with a single image field, not a bare string, so the
         * JSON array must hold objects.
         */
        public static class CommentImageInfoBean {
            private String image;

            public String getImage() {
                return image;
            }

        }

        /**
         * Both the goods level and each attribute carry their own price and promotional_price
         * strings, so the price shown depends on which level is read.
         */
        public static class ContentGoodsInfoBean {
            private List<AttributeListBean> attribute_list;
            private String brand;
            private String contributor_rebate;
            private String encircle_moderator_rebate;
            private String format_date_presale_time;
            private String format_delivery_time;
            private String goods_weight;
            /**
             * is_approved is an int while is_sell in this class is a string, so the two are
             * compared differently.
             */
            private int is_approved;
            private String is_sell;
            private String material;
            private String other;
            private String place_origin;
            private String presale_time;
            private String price;
            private String promotional_price;
            private String recommend_reason;

            public List<AttributeListBean> getAttribute_list() {
                return attribute_list;
            }

            public String getBrand() {
                return brand;
            }

            public String getContributor_rebate() {
                return contributor_rebate;
            }

            public String getEncircle_moderator_rebate() {
                return encircle_moderator_rebate;
            }

            public String getFormat_date_presale_time() {
                return format_date_presale_time;
            }

            public String getFormat_delivery_time() {
                return format_delivery_time;
            }

            public String getGoods_weight() {
                return goods_weight;
            }

            public int getIs_approved() {
                return is_approved;
            }

            public String getIs_sell() {
                return is_sell;
            }

            public String getMaterial() {
                return material;
            }

            public String getOther() {
                return other;
            }

            public String getPlace_origin() {
                return place_origin;
            }

            public String getPresale_time() {
                return presale_time;
            }

            public String getPrice() {
                return price;
            }

            public String getPromotional_price() {
                return promotional_price;
            }

            public String getRecommend_reason() {
                return recommend_reason;
            }

            /**
             * One selectable attribute option with its own price pair. select is a string with a
             * setter, so a caller can mark the chosen option locally. Nothing in this class keeps
             * only one entry selected, so any single-choice rule lies with the caller.
             */
            public static class AttributeListBean {
                private String attribute_key;
                private String id;
                private String price;
                private String promotional_price;
                private String select;

                public String getAttribute_key() {
                    return attribute_key;
                }

                public String getId() {
                    return id;
                }

                public String getPrice() {
                    return price;
                }

                public String getPromotional_price() {
                    return promotional_price;
                }

                public String getSelect() {
                    return select;
                }

                public void setSelect(String select) {
                    this.select = select;
                }

            }

        }

        /**
         * One block of the detail section. type is an int whose values come from the reply, and
         * width and height are strings, so sizing needs parsing.
         */
        public static class DetailBean {
            private String height;
            private String main_image;
            private int type;
            private String width;

            public String getHeight() {
                return height;
            }

            public String getMain_image() {
                return main_image;
            }

            public int getType() {
                return type;
            }

            public String getWidth() {
                return width;
            }

        }

        /**
         * Each praise entry carries only an avatar.
         */
        public static class PraiseUserInfoBean {
            private String user_avatar;

            public String getUser_avatar() {
                return user_avatar;
            }

        }

        /**
         * The comment shown with the goods. Here user_id is a string, and pin_point is a string
         * like the top-level avg_pin_point.
         */
        public static class CommentInfoBean {
            private UserInfoBean user_info;
            private String user_id;
            private String format_time;
            private String comment;
            private String pin_point;
            private String id;

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getFormat_time() {
                return format_time;
            }

            public String getComment() {
                return comment;
            }

            public String getPin_point() {
                return pin_point;
            }

            public String getId() {
                return id;
            }

            public static class UserInfoBean {
                private String is_certification;
                private String user_avatar;
                private String user_name;

                public String getIs_certification() {
                    return is_certification;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public String getUser_name() {
                    return user_name;
                }

            }

        }

        /**
         * access_count is kept as text.
         */
        public static class EncircleInfoBean {
            private String id;
            private String name;
            private String access_count;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAccess_count() {
                return access_count;
            }

        }

        /**
         * MainImageBean and MultianglePicturesBean both hold only absolute_path, but they are
         * different types, so a list of one cannot be assigned to the other.
         */
        public static class MainImageBean {
            private String absolute_path;

            public String getAbsolute_path() {
                return absolute_path;
            }

        }

        public static class MultianglePicturesBean {
            private String absolute_path;

            public String getAbsolute_path() {
                return absolute_path;
            }

        }

        /**
         * The author record. guarantee is an int and lv is a string, so when missing they default
         * to 0 and null.
         */
        public static class UserInfoBean {
            private String id;
            private String user_avatar;
            private String user_name;
            private String is_certification;
            private String lv;
            private int guarantee;

            public String getId() {
                return id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getIs_certification() {
                return is_certification;
            }

            public String getLv() {
                return lv;
            }

            public int getGuarantee() {
                return guarantee;
            }

        }

    }
}
