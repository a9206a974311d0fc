/*
 * Decodes the circle list page response into a tree of plain objects with Gson. decodeJSON parses
 * the given string straight into DataBean, which holds a totals block and a list of content
 * entries, each with optional nested user, comment and attribute data; the result is then reached
 * through getData. Gson fills the private fields by reflection, matching each JSON key to the
 * field of the same name, so the setters take no part in decoding. errorCode and message change
 * only through their setters, never through decodeJSON.
 */
package com.garmeza.bean.http;

import com.google.gson.Gson;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 圈子 列表页数据
 *
 */
public class BeanCircleItem extends BaseNormalHttpBean {

    /**
     * Stays 0 unless setErrorCode is called; decodeJSON does not read an error code from the
     * response.
     */
    private int errorCode;
    /**
     * Null until decodeJSON or setData assigns it.
     */
    private DataBean data;
    /**
     * Stays null unless setMessage is called.
     */
    private String message;


    @Override
    public String getURL() {
        return URLConstant.CIRCLE_ITEM;
    }

    /**
     * Returns null instead of a map, so this bean adds no request parameters of its own.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Expects data to be the inner payload itself, an object with content_info_total and
     * content_list keys, not an envelope holding errorCode or message. Keys with no matching field
     * are ignored and missing keys leave nulls or zeros, e.g. {"content_list":[]} gives an empty
     * list and a null content_info_total. Malformed JSON or a type clash, such as an object where
     * a String field is declared, throws out of this method.
     */
    @Override
    public void decodeJSON(String data) throws Exception {

        // A new default Gson per call, with no naming policy, so JSON keys must equal the field
        // names exactly, underscores included.
        Gson gson = new Gson();
        // The whole parse finishes before any field of this bean is touched, so a parse failure
        // leaves the previous data in place.
        DataBean dataBean = gson.fromJson(data, DataBean.class);
        // Replaces any earlier result, including one stored through setData.
        this.data = dataBean;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The only way errorCode changes; nothing in this class calls it.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Null before the first successful decodeJSON, so check it before reading the nested totals or
     * list.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null, which makes getData return null again until the next decode.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested so Gson can create it through the implicit no-argument constructor without an
     * enclosing BeanCircleItem; it mirrors the payload object passed to decodeJSON.
     */
    public static class DataBean {

        /**
         * Null when the payload has no content_info_total key.
         */
        private ContentInfoTotalBean content_info_total;
        /**
         * Keeps the JSON array order; null when the key is absent, empty when the array is [].
         */
        private List<ContentListBean> content_list;

        public ContentInfoTotalBean getContent_info_total() {
            return content_info_total;
        }

        /**
         * Stores the caller's object reference as is, replacing whatever decodeJSON put there.
         */
        public void setContent_info_total(ContentInfoTotalBean content_info_total) {
            this.content_info_total = content_info_total;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean's data.
         */
        public List<ContentListBean> getContent_list() {
            return content_list;
        }

        /**
         * Stores the caller's list reference directly; later changes to that list show through
         * getContent_list.
         */
        public void setContent_list(List<ContentListBean> content_list) {
            this.content_list = content_list;
        }

        /**
         * Four counters read from content_info_total; each is an int, so a missing key reads as 0
         * and cannot be told apart from a real zero.
         */
        public static class ContentInfoTotalBean {

            private int topic_total;
            private int content_total;
            private int goods_total;
            private int good_things_total;

            public int getContent_total() {
                return content_total;
            }

            public void setContent_total(int content_total) {
                this.content_total = content_total;
            }

            public int getGoods_total() {
                return goods_total;
            }

            public void setGoods_total(int goods_total) {
                this.goods_total = goods_total;
            }

            public int getTopic_total() {
                return topic_total;
            }

            public void setTopic_total(int topic_total) {
                this.topic_total = topic_total;
            }

            public int getGood_things_total() {
                return good_things_total;
            }

            public void setGood_things_total(int good_things_total) {
                this.good_things_total = good_things_total;
            }
        }

        /**
         * One entry of content_list. Apart from three ints and the nested user, comment and
         * attribute data, every value is a String, counts, prices, flags and image sizes included,
         * so callers must parse them before doing arithmetic. A JSON number is accepted for these
         * String fields and kept as its text, e.g. praise: 12 becomes "12".
         */
        public static class ContentListBean {

            private String id;
            private String promotional_price;
            private String title;
            private String description;
            private String detail;
            private String send_user;
            private String starters;
            private String main_image;
            /**
             * Width and height arrive as text, e.g. "750" and "1000"; both must be parsed before
             * computing an aspect ratio such as 1000 / 750 ≈ 1.33.
             */
            private String main_image_width;
            private String main_image_height;
            private String rgb_image;
            /**
             * praise through total_count are counters held as Strings; an absent key leaves null,
             * not "0".
             */
            private String praise;
            private String count_collect;
            private String view_count;
            private String buy_count;
            private String share_count;
            private String comment_count;
            private String want_count;
            private String total_count;
            private String type;
            /**
             * The is_* flags in this block are Strings and an absent flag is null, so calling a
             * method on the field itself can throw NullPointerException.
             */
            private String is_original;
            private String original_url;
            private String is_display;
            private String is_del;
            private String is_draft;
            private String is_check;
            private String is_banner;
            private String is_home;
            private String is_score;
            private String is_admin;
            private String estimated_value;
            private String add_estimated_value;
            private String is_contain_goods;
            /**
             * The four time fields are kept exactly as received; no parsing or time zone handling
             * happens in this class.
             */
            private String update_time;
            private String score_time;
            private String action_time;
            private String comment_action_time;
            private String add_time;
            private String num_sort;
            private String is_top;
            /**
             * price and promotional_price are both Strings; nothing here converts or compares
             * them.
             */
            private String price;
            private String is_sell;
            /**
             * The three int flags default to 0 when the key is missing; a non-numeric value for
             * any of them makes decodeJSON throw.
             */
            private int is_goods;
            private int is_praised;
            private int user_participation;
            /**
             * Null when the entry has no user_info object.
             */
            private UserInfoBean user_info;
            /**
             * A single comment object rather than a list; null when the key is absent.
             */
            private CommentInfoBean comment_info;
            /**
             * Elements are decoded into the attribute class nested in BeanGoodsDetailV4, so each
             * JSON attribute object must match that class's fields.
             */
            private List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> attribute_list;
            private String video_id;
            private String recommend_reason;

            public String getRecommend_reason() {
                return recommend_reason;
            }

            public void setRecommend_reason(String recommend_reason) {
                this.recommend_reason = recommend_reason;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPromotional_price() {
                return promotional_price;
            }

            public void setPromotional_price(String promotional_price) {
                this.promotional_price = promotional_price;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getSend_user() {
                return send_user;
            }

            public void setSend_user(String send_user) {
                this.send_user = send_user;
            }

            public String getStarters() {
                return starters;
            }

            public void setStarters(String starters) {
                this.starters = starters;
            }

            public String getMain_image() {
                return main_image;
            }

            public void setMain_image(String main_image) {
                this.main_image = main_image;
            }

            public String getMain_image_width() {
                return main_image_width;
            }

            public void setMain_image_width(String main_image_width) {
                this.main_image_width = main_image_width;
            }

            public String getMain_image_height() {
                return main_image_height;
            }

            public void setMain_image_height(String main_image_height) {
                this.main_image_height = main_image_height;
            }

            public String getRgb_image() {
                return rgb_image;
            }

            public void setRgb_image(String rgb_image) {
                this.rgb_image = rgb_image;
            }

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            public String getCount_collect() {
                return count_collect;
            }

            public void setCount_collect(String count_collect) {
                this.count_collect = count_collect;
            }

            public String getView_count() {
                return view_count;
            }

            public void setView_count(String view_count) {
                this.view_count = view_count;
            }

            public String getBuy_count() {
                return buy_count;
            }

            public void setBuy_count(String buy_count) {
                this.buy_count = buy_count;
            }

            public String getShare_count() {
                return share_count;
            }

            public void setShare_count(String share_count) {
                this.share_count = share_count;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getWant_count() {
                return want_count;
            }

            public void setWant_count(String want_count) {
                this.want_count = want_count;
            }

            public String getTotal_count() {
                return total_count;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIs_original() {
                return is_original;
            }

            public void setIs_original(String is_original) {
                this.is_original = is_original;
            }

            public String getOriginal_url() {
                return original_url;
            }

            public void setOriginal_url(String original_url) {
                this.original_url = original_url;
            }

            public String getIs_display() {
                return is_display;
            }

            public void setIs_display(String is_display) {
                this.is_display = is_display;
            }

            public String getIs_del() {
                return is_del;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public String getIs_draft() {
                return is_draft;
            }

            public void setIs_draft(String is_draft) {
                this.is_draft = is_draft;
            }

            public String getIs_check() {
                return is_check;
            }

            public void setIs_check(String is_check) {
                this.is_check = is_check;
            }

            public String getIs_banner() {
                return is_banner;
            }

            public void setIs_banner(String is_banner) {
                this.is_banner = is_banner;
            }

            public String getIs_home() {
                return is_home;
            }

            public void setIs_home(String is_home) {
                this.is_home = is_home;
            }

            public String getIs_score() {
                return is_score;
            }

            public void setIs_score(String is_score) {
                this.is_score = is_score;
            }

            public String getIs_admin() {
                return is_admin;
            }

            public void setIs_admin(String is_admin) {
                this.is_admin = is_admin;
            }

            public String getEstimated_value() {
                return estimated_value;
            }

            public void setEstimated_value(String estimated_value) {
                this.estimated_value = estimated_value;
            }

            public String getAdd_estimated_value() {
                return add_estimated_value;
            }

            public void setAdd_estimated_value(String add_estimated_value) {
                this.add_estimated_value = add_estimated_value;
            }

            public String getIs_contain_goods() {
                return is_contain_goods;
            }

            public void setIs_contain_goods(String is_contain_goods) {
                this.is_contain_goods = is_contain_goods;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getScore_time() {
                return score_time;
            }

            public void setScore_time(String score_time) {
                this.score_time = score_time;
            }

            public String getAction_time() {
                return action_time;
            }

            public void setAction_time(String action_time) {
                this.action_time = action_time;
            }

            public String getComment_action_time() {
                return comment_action_time;
            }

            public void setComment_action_time(String comment_action_time) {
                this.comment_action_time = comment_action_time;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getNum_sort() {
                return num_sort;
            }

            public void setNum_sort(String num_sort) {
                this.num_sort = num_sort;
            }

            public String getIs_top() {
                return is_top;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIs_sell() {
                return is_sell;
            }

            public void setIs_sell(String is_sell) {
                this.is_sell = is_sell;
            }

            /**
             * Returns 0 both for a real 0 and for a missing key.
             */
            public int getIs_goods() {
                return is_goods;
            }

            public void setIs_goods(int is_goods) {
                this.is_goods = is_goods;
            }

            public int getIs_praised() {
                return is_praised;
            }

            public void setIs_praised(int is_praised) {
                this.is_praised = is_praised;
            }

            public int getUser_participation() {
                return user_participation;
            }

            public void setUser_participation(int user_participation) {
                this.user_participation = user_participation;
            }

            /**
             * May return null, so check it before reading user_name or user_avatar.
             */
            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public CommentInfoBean getComment_info() {
                return comment_info;
            }

            public void setComment_info(CommentInfoBean comment_info) {
                this.comment_info = comment_info;
            }

            /**
             * Returns the live list held by this entry, not a copy; null when attribute_list was
             * absent.
             */
            public List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> getAttribute_list() {
                return attribute_list;
            }

            public void setAttribute_list(List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> attribute_list) {
                this.attribute_list = attribute_list;
            }

            /**
             * Author of a content entry; is_follow is an int while is_certification is a String,
             * so the two flags need different checks.
             */
            public static class UserInfoBean {

                private String id;
                private String user_name;
                private String user_avatar;
                private String is_certification;
                private int is_follow;

                public int getIs_follow() {
                    return is_follow;
                }

                public void setIs_follow(int is_follow) {
                    this.is_follow = is_follow;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public void setUser_avatar(String user_avatar) {
                    this.user_avatar = user_avatar;
                }

                public String getIs_certification() {
                    return is_certification;
                }

                public void setIs_certification(String is_certification) {
                    this.is_certification = is_certification;
                }
            }

            /**
             * One comment attached to a content entry, carrying the commenter's user_name and
             * user_avatar next to user_id, separate from the entry's own user_info.
             */
            public static class CommentInfoBean {
                private String is_certification;
                private String id;
                private String content_id;
                private String user_id;
                private String comment;
                /**
                 * praise_count is text, like the counters on the content entry.
                 */
                private String praise_count;
                private String is_adopt;
                private String is_boutique;
                private String add_time;
                /**
                 * format_time and add_time are both kept as received; this class derives neither
                 * from the other.
                 */
                private String format_time;
                private String user_name;
                private String user_avatar;

                public String getIs_certification() {
                    return is_certification;
                }

                public void setIs_certification(String is_certification) {
                    this.is_certification = is_certification;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getContent_id() {
                    return content_id;
                }

                public void setContent_id(String content_id) {
                    this.content_id = content_id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public String getPraise_count() {
                    return praise_count;
                }

                public void setPraise_count(String praise_count) {
                    this.praise_count = praise_count;
                }

                public String getIs_adopt() {
                    return is_adopt;
                }

                public void setIs_adopt(String is_adopt) {
                    this.is_adopt = is_adopt;
                }

                public String getIs_boutique() {
                    return is_boutique;
                }

                public void setIs_boutique(String is_boutique) {
                    this.is_boutique = is_boutique;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getFormat_time() {
                    return format_time;
                }

                public void setFormat_time(String format_time) {
                    this.format_time = format_time;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public void setUser_avatar(String user_avatar) {
                    this.user_avatar = user_avatar;
                }
            }

            public static class AttributeListBean {

                private String id;
                private String content_id;
                private String attribute_key;
                private String price;
                private String promotional_price;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getContent_id() {
                    return content_id;
                }

                public void setContent_id(String content_id) {
                    this.content_id = content_id;
                }

                public String getAttribute_key() {
                    return attribute_key;
                }

                public void setAttribute_key(String attribute_key) {
                    this.attribute_key = attribute_key;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getPromotional_price() {
                    return promotional_price;
                }

                public void setPromotional_price(String promotional_price) {
                    this.promotional_price = promotional_price;
                }
            }
        }
    }
}
