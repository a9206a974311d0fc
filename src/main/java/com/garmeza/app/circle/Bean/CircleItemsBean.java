/*
 * Describes one HTTP request for a list of content entries, along with the Gson object tree that
 * its response body is read into. The request side has two overrides: a fixed endpoint from
 * URLConstant and no parameter map. decodeJSON parses the whole body as a DataBean, which holds a
 * block of integer totals and a list of ContentListBean entries. Each entry nests a TopicBean, a
 * UserInfoBean and a CommentInfoBean. Decoding writes only the data field, so callers read results
 * through getData after decodeJSON has run.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Overrides three methods inherited from BaseNormalHttpBean and otherwise only stores decoded
 * values behind getters and setters.
 */
public class CircleItemsBean extends BaseNormalHttpBean {

    /**
     * decodeJSON never writes errorCode or message, even if the body carries such keys, because
     * Gson targets DataBean rather than this class. They hold 0 and null unless the setters are
     * called.
     */
    private int errorCode;
    /**
     * Null until decodeJSON runs. Each decode replaces it wholesale, and a parse failure leaves
     * the previous value in place.
     */
    private DataBean data;
    private String message;

    @Override
    public String getURL() {
        // The endpoint is a constant, so every instance requests the same address and no instance
        // state changes it.
        return URLConstant.GET_ENCIRCLE_CONTENT_LIST_241;
    }

    @Override
    public Map<String, String> getParams() {
        // Returning null means this bean supplies no parameter map of its own.
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // A new Gson with default settings has these rules. Each JSON key must match a field name
        // exactly. Unknown keys are ignored. Missing keys leave Java defaults: null for objects
        // and Strings, 0 for ints. Fields are set directly by reflection, so the setters are not
        // involved.
        Gson gson = new Gson();
        // The whole body is read as the DataBean itself, so content_info_total and content_list
        // must sit at the JSON top level. Under a wrapping key they would stay null. Malformed
        // JSON or a type mismatch throws out of this method before the assignment. A null or empty
        // body sets data to null.
        data = gson.fromJson(jsonString, DataBean.class);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns null before decodeJSON has run, and also after decoding a null or empty body.
     */
    public DataBean getData() {
        return data;
    }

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
     * Static nested, so Gson can construct it without an enclosing CircleItemsBean. Its field
     * names are the JSON keys of the top-level object.
     */
    public static class DataBean {

        /**
         * Null when the body lacks this key, so callers check it before reading any total.
         */
        private ContentInfoTotalBean content_info_total;
        /**
         * Keeps the order of the JSON array. It is null when the key is absent and empty when the
         * array is empty.
         */
        private List<ContentListBean> content_list;

        public ContentInfoTotalBean getContent_info_total() {
            return content_info_total;
        }

        public void setContent_info_total(ContentInfoTotalBean content_info_total) {
            this.content_info_total = content_info_total;
        }

        public List<ContentListBean> getContent_list() {
            return content_list;
        }

        public void setContent_list(List<ContentListBean> content_list) {
            this.content_list = content_list;
        }

        /**
         * Four counters read as ints. The JSON values 12 and "12" both yield 12, while 12.5 makes
         * the whole decode throw. A missing key reads as 0, which cannot be told apart from a real
         * zero.
         */
        public static class ContentInfoTotalBean {

            private int content_total;
            private int goods_total;
            private int topic_total;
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
         * One content entry. Most scalars are Strings, so Gson keeps a numeric JSON value as its
         * text: 12 becomes "12" and callers parse it themselves. The int fields further down
         * instead require integral JSON numbers.
         */
        public static class ContentListBean {

            private String id;
            private String title;
            private String description;
            private String detail;
            private String send_user;
            private String main_image;
            /**
             * Both dimensions are stored as text, so a ratio needs both parsed first: "750" and
             * "1000" give 0.75. Either may be null when its key is absent.
             */
            private String main_image_width;
            private String main_image_height;
            private String video_id;
            private String rgb_image;
            /**
             * praise through total_count are counters kept as Strings. Gson accepts both a bare
             * number and a quoted number for them, so either form decodes without error.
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
             * The is_ flags from here on are Strings. Gson turns JSON true into "true" and 1 into
             * "1", so a check must compare against the text form actually sent.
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
            private String num_sort;
            private String add_estimated_value;
            private String is_contain_goods;
            private String banner_id;
            /**
             * Time values are stored as raw text. This class does no parsing or time-zone
             * handling.
             */
            private String update_time;
            private String score_time;
            private String action_time;
            private String comment_action_time;
            private String add_time;
            /**
             * A nested object that is null when absent. A non-object value such as a string makes
             * Gson throw for the whole body.
             */
            private TopicBean topic;
            /**
             * Unlike most flags, is_essence and encircle_position are ints. A non-numeric quoted
             * value or a fraction fails the whole decode, and absence reads as 0.
             */
            private int is_essence;
            private int encircle_position;
            private String pinbi;
            /**
             * is_top stays a String while its neighbour is_essence is an int, so the two are
             * tested differently: text comparison versus integer comparison.
             */
            private String is_top;
            /**
             * Prices are ints. JSON 199 and 199.0 both decode to 199, but 19.9 makes Gson throw,
             * so the values sent must be whole numbers.
             */
            private int  price;
            private int promotional_price;
            private int is_sell;
            private int is_goods;
            private int is_praised;
            private int user_participation;
            private UserInfoBean user_info;
            private CommentInfoBean comment_info;
            /**
             * The element type is unbound, so Gson builds generic values. Objects become maps,
             * arrays become lists, numbers become Double and strings stay String, and callers must
             * cast to match.
             */
            private List<?> attribute_list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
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

            public String getNum_sort() {
                return num_sort;
            }

            public void setNum_sort(String num_sort) {
                this.num_sort = num_sort;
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

            public String getBanner_id() {
                return banner_id;
            }

            public void setBanner_id(String banner_id) {
                this.banner_id = banner_id;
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

            public TopicBean getTopic() {
                return topic;
            }

            public void setTopic(TopicBean topic) {
                this.topic = topic;
            }

            public int getIs_essence() {
                return is_essence;
            }

            public void setIs_essence(int is_essence) {
                this.is_essence = is_essence;
            }

            public int getEncircle_position() {
                return encircle_position;
            }

            public void setEncircle_position(int encircle_position) {
                this.encircle_position = encircle_position;
            }

            public String getPinbi() {
                return pinbi;
            }

            public void setPinbi(String pinbi) {
                this.pinbi = pinbi;
            }

            public String getIs_top() {
                return is_top;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getPromotional_price() {
                return promotional_price;
            }

            public void setPromotional_price(int promotional_price) {
                this.promotional_price = promotional_price;
            }

            public int getIs_sell() {
                return is_sell;
            }

            public void setIs_sell(int is_sell) {
                this.is_sell = is_sell;
            }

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
             * Returns the stored list itself rather than a copy, so changes made through it are
             * visible in this entry.
             */
            public List<?> getAttribute_list() {
                return attribute_list;
            }

            public void setAttribute_list(List<?> attribute_list) {
                this.attribute_list = attribute_list;
            }

            /**
             * The topic attached to an entry. All nine fields are Strings, including
             * content_number and the is_ flags, so any count must be parsed before arithmetic.
             */
            public static class TopicBean {
                private String id;
                private String name;
                private String encircle_id;
                private String content_number;
                private String is_del;
                private String is_topping;
                private String add_time;
                private String update_time;
                private String topping_time;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getEncircle_id() {
                    return encircle_id;
                }

                public void setEncircle_id(String encircle_id) {
                    this.encircle_id = encircle_id;
                }

                public String getContent_number() {
                    return content_number;
                }

                public void setContent_number(String content_number) {
                    this.content_number = content_number;
                }

                public String getIs_del() {
                    return is_del;
                }

                public void setIs_del(String is_del) {
                    this.is_del = is_del;
                }

                public String getIs_topping() {
                    return is_topping;
                }

                public void setIs_topping(String is_topping) {
                    this.is_topping = is_topping;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getTopping_time() {
                    return topping_time;
                }

                public void setTopping_time(String topping_time) {
                    this.topping_time = topping_time;
                }
            }

            /**
             * Mixes types. is_certification is a String compared as text, while is_follow is an
             * int that reads as 0 when missing and fails decoding if it is non-numeric.
             */
            public static class UserInfoBean {

                private String id;
                private String user_name;
                private String user_avatar;
                private String is_certification;
                private int is_follow;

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

                public int getIs_follow() {
                    return is_follow;
                }

                public void setIs_follow(int is_follow) {
                    this.is_follow = is_follow;
                }
            }

            /**
             * Holds its own user_name, user_avatar and is_certification, independent of
             * UserInfoBean. All twelve fields are Strings, so praise_count needs parsing before
             * use as a number.
             */
            public static class CommentInfoBean {

                private String id;
                /**
                 * content_id is stored as received; nothing here checks it against the enclosing
                 * entry's id.
                 */
                private String content_id;
                private String user_id;
                private String comment;
                private String praise_count;
                private String is_adopt;
                private String is_boutique;
                private String add_time;
                /**
                 * add_time and format_time are both kept as sent; this class derives neither from
                 * the other.
                 */
                private String format_time;
                private String user_name;
                private String user_avatar;
                private String is_certification;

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

                public String getIs_certification() {
                    return is_certification;
                }

                public void setIs_certification(String is_certification) {
                    this.is_certification = is_certification;
                }
            }
        }
    }
}
