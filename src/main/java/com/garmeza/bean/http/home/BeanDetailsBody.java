/*
 * Describes a content-detail request and decodes its reply. getURL supplies the endpoint constant,
 * getParams supplies no parameters, and decodeJSON turns the reply text into a DataBean tree with
 * Gson. The nested static classes mirror the JSON layout, one class per nested object or list
 * element. Gson fills their private fields directly by name and never calls the setters. Callers
 * read the result through getData and then walk down to the user, goods, image and detail entries,
 * while errorCode and message change only through their own setters.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Supplies the three overridden hooks (endpoint, parameters and body decoding) plus plain
 * accessors for the decoded state.
 */
public class BeanDetailsBody extends BaseNormalHttpBean {

    /**
     * decodeJSON never assigns this, so it stays 0 until setErrorCode is called.
     */
    private int errorCode;
    /**
     * Replaced by a new DataBean on each successful decodeJSON call and null before the first one.
     */
    private DataBean data;
    /**
     * Like errorCode, this is left untouched by decoding and stays null unless setMessage is
     * called.
     */
    private String message;

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // A default Gson has no naming policy or custom adapters, so each JSON key must match a
        // Java field name exactly, for example main_image_width.
        Gson gson = new Gson();
        // The whole input string is mapped onto DataBean, so DataBean's fields are matched against
        // the top-level keys of jsonString. Keys missing from the JSON leave Java defaults (null,
        // 0, false). Malformed JSON makes Gson throw before the assignment, so data keeps its
        // previous value. A null or empty string makes Gson return null, which sets data to null.
        data = gson.fromJson(jsonString,DataBean.class);
    }

    @Override
    public String getURL() {
        // The target address lives in the shared URLConstant table, so it is changed there rather
        // than here.
        return URLConstant.CONTENT_DETAIL;
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map is built, so any reader of getParams must handle null rather than an
        // empty map.
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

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

    @Override
    public String toString() {
        // data is printed through DataBean.toString, and message is wrapped in quotes, so an empty
        // message shows as '' and a null one as 'null'.
        return "BeanDetailsBody{" +
                "errorCode=" + errorCode +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Gson binds to these field names and not to the accessors. Renaming a field therefore changes
     * which JSON key fills it, while renaming only a getter or setter does not. Counts such as
     * praise, view_count and share_count are held as String and must be parsed before any
     * arithmetic.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String description;
        private String total_count;
        private String send_user;
        /**
         * Null when the reply has no main_image object, so check before reading absolute_path from
         * it.
         */
        private MainImageBean main_image;
        private String main_image_width;
        private String main_image_height;
        private String praise;
        private String count_collect;
        private String view_count;
        private String want_count;
        private String is_original;
        private String estimated_value;
        private String type;
        private String original_url;
        private String add_time;
        private UserInfoBean user_info;
        private EncircleInfoBean encircle_info;
        /**
         * is_goods and is_sell are each exposed through two getters that read the same field.
         */
        private boolean is_goods;
        private boolean is_sell;
        private ContentGoodsInfoBean content_goods_info;
        /**
         * Unlike the String counts above, this is an int, so non-numeric text under comment_total
         * makes decodeJSON throw.
         */
        private int comment_total;
        private String share_count;
        /**
         * is_praised, is_follow, is_top and is_collect are held as int rather than boolean, and
         * nothing here limits which values they may take.
         */
        private int is_praised;
        private String keywords;
        private int is_follow;
        private int is_top;
        private int is_collect;
        private List<DetailBean> detail;
        private List<Photos> multiangle_pictures;
        /**
         * The wildcard gives Gson no element type, so elements come back as Gson's generic maps,
         * lists, numbers and strings rather than typed beans.
         */
        private List<?> latest_comment_list;
        private List<?> relation_content_info;
        /**
         * Typed list, so each element becomes a PraiseUserInfoBean. It is null when the key is
         * absent.
         */
        private List<PraiseUserInfoBean> praise_user_info;

        @Override
        public String toString() {
            // None of the nested bean classes override toString, so main_image, user_info and the
            // list elements print as class name plus hash code rather than their contents.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", total_count='" + total_count + '\'' +
                    ", send_user='" + send_user + '\'' +
                    ", main_image=" + main_image +
                    ", main_image_width='" + main_image_width + '\'' +
                    ", main_image_height='" + main_image_height + '\'' +
                    ", praise='" + praise + '\'' +
                    ", count_collect='" + count_collect + '\'' +
                    ", view_count='" + view_count + '\'' +
                    ", want_count='" + want_count + '\'' +
                    ", is_original='" + is_original + '\'' +
                    ", estimated_value='" + estimated_value + '\'' +
                    ", type='" + type + '\'' +
                    ", original_url='" + original_url + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", user_info=" + user_info +
                    ", encircle_info=" + encircle_info +
                    ", is_goods=" + is_goods +
                    ", is_sell=" + is_sell +
                    ", content_goods_info=" + content_goods_info +
                    ", comment_total=" + comment_total +
                    ", share_count='" + share_count + '\'' +
                    ", is_praised=" + is_praised +
                    ", keywords='" + keywords + '\'' +
                    ", is_follow=" + is_follow +
                    ", is_top=" + is_top +
                    ", is_collect=" + is_collect +
                    ", detail=" + detail +
                    ", multiangle_pictures=" + multiangle_pictures +
                    ", latest_comment_list=" + latest_comment_list +
                    ", relation_content_info=" + relation_content_info +
                    ", praise_user_info=" + praise_user_info +
                    '}';
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_top() {
            return is_top;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public String getShare_count() {
            return share_count;
        }

        public void setShare_count(String share_count) {
            this.share_count = share_count;
        }

        public EncircleInfoBean getEncircle_info() {
            return encircle_info;
        }

        public void setEncircle_info(EncircleInfoBean encircle_info) {
            this.encircle_info = encircle_info;
        }

        /**
         * Returns the same field as isIs_goods, and either getter may be used.
         */
        public boolean is_goods() {
            return is_goods;
        }

        /**
         * Returns the same field as isIs_sell.
         */
        public boolean is_sell() {
            return is_sell;
        }

        /**
         * Hands back the list Gson built rather than a copy, so changes made through it alter this
         * bean.
         */
        public List<PraiseUserInfoBean> getPraise_user_info() {
            return praise_user_info;
        }

        public void setPraise_user_info(List<PraiseUserInfoBean> praise_user_info) {
            this.praise_user_info = praise_user_info;
        }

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

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getSend_user() {
            return send_user;
        }

        public void setSend_user(String send_user) {
            this.send_user = send_user;
        }

        public MainImageBean getMain_image() {
            return main_image;
        }

        public void setMain_image(MainImageBean main_image) {
            this.main_image = main_image;
        }

        /**
         * The width and height here are separate from MainImageBean's own width and height, and
         * nothing keeps the two pairs equal. Both pairs are text and must be parsed before numeric
         * use.
         */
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

        public String getWant_count() {
            return want_count;
        }

        public void setWant_count(String want_count) {
            this.want_count = want_count;
        }

        public String getIs_original() {
            return is_original;
        }

        public void setIs_original(String is_original) {
            this.is_original = is_original;
        }

        public String getEstimated_value() {
            return estimated_value;
        }

        public void setEstimated_value(String estimated_value) {
            this.estimated_value = estimated_value;
        }

        /**
         * A String here, while DetailBean.type is an int, so moving a value between them needs a
         * conversion.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOriginal_url() {
            return original_url;
        }

        public void setOriginal_url(String original_url) {
            this.original_url = original_url;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Same field as is_goods(), and setIs_goods is the only way to change it after decoding.
         */
        public boolean isIs_goods() {
            return is_goods;
        }

        public void setIs_goods(boolean is_goods) {
            this.is_goods = is_goods;
        }

        public boolean isIs_sell() {
            return is_sell;
        }

        public void setIs_sell(boolean is_sell) {
            this.is_sell = is_sell;
        }

        public ContentGoodsInfoBean getContent_goods_info() {
            return content_goods_info;
        }

        public void setContent_goods_info(ContentGoodsInfoBean content_goods_info) {
            this.content_goods_info = content_goods_info;
        }

        public int getComment_total() {
            return comment_total;
        }

        public void setComment_total(int comment_total) {
            this.comment_total = comment_total;
        }

        public int getIs_praised() {
            return is_praised;
        }

        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        /**
         * Each element is a DetailBean. Gson builds a new list on every decode, so references held
         * from an earlier call keep the old entries.
         */
        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public List<Photos> getMultiangle_pictures() {
            return multiangle_pictures;
        }

        public void setMultiangle_pictures(List<Photos> multiangle_pictures) {
            this.multiangle_pictures = multiangle_pictures;
        }

        /**
         * Elements are untyped Gson structures, so callers must cast or inspect each one.
         */
        public List<?> getLatest_comment_list() {
            return latest_comment_list;
        }

        public void setLatest_comment_list(List<?> latest_comment_list) {
            this.latest_comment_list = latest_comment_list;
        }

        public List<?> getRelation_content_info() {
            return relation_content_info;
        }

        public void setRelation_content_info(List<?> relation_content_info) {
            this.relation_content_info = relation_content_info;
        }

        /**
         * Maps the main_image object. Gson skips any keys in it that have no matching field.
         */
        public static class MainImageBean {

            private String width;
            private String height;
            private String absolute_path;

            public String getAbsolute_path() {
                return absolute_path;
            }

            public void setAbsolute_path(String absolute_path) {
                this.absolute_path = absolute_path;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }
        }

        /**
         * Mixes int counters with String fields. A non-numeric value under any counter fails the
         * whole decode, while the String fields accept any JSON scalar.
         */
        public static class UserInfoBean {

            private String id;
            private String user_name;
            private String user_avatar;
            private String user_avatar_rgb;
            private int collect_count;
            private int follow_count;
            private int fans_count;
            private int content_count;
            /**
             * Held as text rather than boolean, so any test on it must compare strings.
             */
            private String is_certification;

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

            public String getUser_avatar_rgb() {
                return user_avatar_rgb;
            }

            public void setUser_avatar_rgb(String user_avatar_rgb) {
                this.user_avatar_rgb = user_avatar_rgb;
            }

            public int getCollect_count() {
                return collect_count;
            }

            public void setCollect_count(int collect_count) {
                this.collect_count = collect_count;
            }

            public int getFollow_count() {
                return follow_count;
            }

            public void setFollow_count(int follow_count) {
                this.follow_count = follow_count;
            }

            public int getFans_count() {
                return fans_count;
            }

            public void setFans_count(int fans_count) {
                this.fans_count = fans_count;
            }

            public int getContent_count() {
                return content_count;
            }

            public void setContent_count(int content_count) {
                this.content_count = content_count;
            }
        }

        /**
         * Keeps only the id of the encircle_info object, and Gson skips any other keys it
         * contains.
         */
        public static class EncircleInfoBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * price and format_price are both kept as text, and nothing here derives one from the
         * other.
         */
        public static class ContentGoodsInfoBean {

            private String content_id;
            private String price;
            private String place_origin;
            private String format_price;
            /**
             * Null when the goods object has no attribute_list key, so check before iterating.
             */
            private List<Attribute> attribute_list;

            public List<Attribute> getAttribute_list() {
                return attribute_list;
            }

            public void setAttribute_list(List<Attribute> attribute_list) {
                this.attribute_list = attribute_list;
            }

            public String getContent_id() {
                return content_id;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPlace_origin() {
                return place_origin;
            }

            public void setPlace_origin(String place_origin) {
                this.place_origin = place_origin;
            }

            public String getFormat_price() {
                return format_price;
            }

            public void setFormat_price(String format_price) {
                this.format_price = format_price;
            }

            /**
             * One entry of attribute_list, holding only a key string and an id.
             */
            public static class Attribute {

                private String attribute_key;
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getAttribute_key() {
                    return attribute_key;
                }

                public void setAttribute_key(String attribute_key) {
                    this.attribute_key = attribute_key;
                }
            }
        }

        /**
         * One element of the detail list. Here main_image is a plain string, unlike DataBean's
         * main_image object, and is_sell is an int where DataBean uses a boolean.
         */
        public static class DetailBean {
            private int is_sell;

            private String main_image;
            private String id;
            private String title;
            private String original_url;
            private String width;
            private String height;
            private int type;
            private String price;

            private int is_praise;
            /**
             * widthToal and expendStatus are set only if the JSON carries keys with these exact
             * names. Otherwise they start at 0 or false and change only through their setters.
             */
            private int widthToal;
            private boolean expendStatus;
            private String main_image_rgb;

            public String getMain_image_rgb() {
                return main_image_rgb;
            }

            public void setMain_image_rgb(String main_image_rgb) {
                this.main_image_rgb = main_image_rgb;
            }

            public int getIs_sell() {
                return is_sell;
            }

            public void setIs_sell(int is_sell) {
                this.is_sell = is_sell;
            }

            /**
             * Declared after the methods, but Gson binds them the same way as any other field.
             * Without matching JSON keys they stay 0 until set.
             */
            private int commentPage;
            private int hasComment;
            private int commentSize;

            public int getCommentPage() {
                return commentPage;
            }

            public void setCommentPage(int commentPage) {
                this.commentPage = commentPage;
            }

            public int getHasComment() {
                return hasComment;
            }

            public void setHasComment(int hasComment) {
                this.hasComment = hasComment;
            }

            public int getCommentSize() {
                return commentSize;
            }

            public void setCommentSize(int commentSize) {
                this.commentSize = commentSize;
            }

            public int getWidthToal() {
                return widthToal;
            }

            public void setWidthToal(int widthToal) {
                this.widthToal = widthToal;
            }

            public boolean isExpendStatus() {
                return expendStatus;
            }

            public void setExpendStatus(boolean expendStatus) {
                this.expendStatus = expendStatus;
            }

            public int getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(int is_praise) {
                this.is_praise = is_praise;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMain_image() {
                return main_image;
            }

            public void setMain_image(String main_image) {
                this.main_image = main_image;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getOriginal_url() {
                return original_url;
            }

            public void setOriginal_url(String original_url) {
                this.original_url = original_url;
            }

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

        }

        /**
         * One element of praise_user_info. It carries only id, name and avatar, a subset of
         * UserInfoBean's fields, so it cannot stand in for one.
         */
        public static class PraiseUserInfoBean {

            private String id;
            private String user_name;
            private String user_avatar;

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
        }

        /**
         * One element of multiangle_pictures. It holds only absolute_path, with no width or
         * height, unlike MainImageBean.
         */
        public static class Photos {
            private String absolute_path;

            public String getAbsolute_path() {
                return absolute_path;
            }

            public void setAbsolute_path(String absolute_path) {
                this.absolute_path = absolute_path;
            }
        }
    }
}
