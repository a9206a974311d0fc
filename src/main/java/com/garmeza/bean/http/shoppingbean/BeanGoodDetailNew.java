/*
 * Models the response of a request to the address in URLConstant.CONTENT_DETAIL_NEW. getURL
 * supplies that address, getParams supplies no parameters, and decodeJSON hands the raw body to
 * Gson, which builds a DataBean tree from it. Gson fills each bean by matching JSON keys exactly
 * to the Java field names, so the snake_case names here are the wire format; renaming a field
 * silently drops its value. The nested static classes mirror the nested objects and arrays of the
 * body, and the data field keeps the last parsed result for callers to read through getData.
 */
package com.garmeza.bean.http.shoppingbean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品详情新请求
 *
 */
public class BeanGoodDetailNew extends BaseNormalHttpBean {
    /**
     * decodeJSON does not assign this field, so it stays 0 unless setErrorCode is called.
     */
    private int errorCode;
    /**
     * Replaced on every successful decodeJSON call, and null until the first one.
     */
    private DataBean data;
    /**
     * Like errorCode, decodeJSON leaves this field alone, so it stays null unless setMessage is
     * called.
     */
    private String message;

    @Override
    public String getURL() {
        // The address is a constant, so every instance of this bean targets the same endpoint
        // whatever its state.
        return URLConstant.CONTENT_DETAIL_NEW;
    }

    @Override
    public Map<String, String> getParams() {
        // Returning null means this bean adds no query or form parameters of its own.
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // A new Gson with default settings is made on each call. It has no naming policy and no
        // custom adapters, so JSON keys must equal field names character for character.
        Gson gson = new Gson();
        // The whole body, not a nested member, is mapped onto DataBean. Keys with no matching
        // field are ignored, and fields with no key keep Java defaults (null, 0, false). A null or
        // empty body makes Gson return null, so data becomes null. Malformed JSON or a type
        // mismatch makes Gson throw; decodeJSON passes the exception on, and data keeps its
        // earlier value because the assignment never runs.
        data = gson.fromJson(jsonString, DataBean.class);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Null before any decode, and also after decoding a null or empty body.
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
     * Root of the parsed body. Counters and sizes such as total_count, praise, view_count and
     * main_image_width are Strings. Gson stores a JSON number's literal text in a String field, so
     * 12 arrives as "12" and 3.0 as "3.0", and callers must parse these before doing arithmetic.
     */
    public static class DataBean {
        /**
         * Kept as text; a numeric id in the body still arrives as its digits in a String.
         */
        private String id;
        private String title;
        private String description;
        /**
         * Each element of the JSON detail array becomes one MutiType. Gson creates the ArrayList
         * itself because the field is declared with that concrete type.
         */
        private ArrayList<MutiType> detail;
        private String total_count;
        private String send_user;
        /**
         * An object holding an absolute_path key, while main_image_width and main_image_height sit
         * beside it on DataBean rather than inside it.
         */
        private MainImageBean main_image;
        private String rgb_image;
        /**
         * Width and height are text; e.g. "750" and "1000" must be parsed first, after which 750 /
         * 1000 gives an aspect ratio of 0.75.
         */
        private String main_image_width;
        private String main_image_height;
        private String praise;
        private String count_collect;
        private String comment_count;
        private String view_count;
        private String want_count;
        /**
         * A flag held as a String, unlike the int flags further down, so callers compare text
         * rather than numbers.
         */
        private String is_original;
        private String estimated_value;
        private String type;
        private String original_url;
        /**
         * Stored as received; nothing here parses or checks its format.
         */
        private String add_time;
        private String is_home;
        private String is_score;
        /**
         * Null when the body has no user_info object.
         */
        private UserInfoBean user_info;
        /**
         * is_goods and is_sell are booleans, so Gson reads them from JSON true/false values; a
         * missing key reads as false.
         */
        private boolean is_goods;
        private boolean is_sell;
        /**
         * Null when the body has no content_goods_info object, so check before reading price or
         * stock.
         */
        private ContentGoodsInfoBean content_goods_info;
        private EncircleInfoBean encircle_info;
        /**
         * Flags kept as int rather than boolean; a missing key leaves 0, so callers compare
         * against numbers.
         */
        private int is_praised;
        private String keywords;
        private int is_follow;
        private int is_collect;
        private int is_asking_sale;
        private String avg_pin_point;
        private int is_exist_supply_commodity;

        /**
         * Returns the same field as isIs_sell(). Gson works on fields, not methods, so either
         * getter may be used and neither affects parsing.
         */
        public boolean is_sell() {
            return is_sell;
        }

        public int getIs_exist_supply_commodity() {
            return is_exist_supply_commodity;
        }

        public void setIs_exist_supply_commodity(int is_exist_supply_commodity) {
            this.is_exist_supply_commodity = is_exist_supply_commodity;
        }

        /**
         * Declared after the methods above; Gson maps fields by name whatever their position in
         * the class.
         */
        private List<LabelInfoBean> label_info;
        private List<MultianglePicturesBean> multiangle_pictures;
        private List<PraiseUserInfoBean> praise_user_info;
        /**
         * The element type is unspecified, so Gson produces its generic values: maps for objects,
         * lists for arrays, and Strings, Doubles or Booleans for scalars.
         */
        private List<?> relation_content_info;
        private List<CommentImageInfoBean> comment_image_info;

        @Override
        public String toString() {
            // The nested beans in this file don't override toString, so main_image, user_info and
            // the other objects print as class name plus hash code. Lists of those beans print
            // each element the same way.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", detail=" + detail +
                    ", total_count='" + total_count + '\'' +
                    ", send_user='" + send_user + '\'' +
                    ", main_image=" + main_image +
                    ", rgb_image='" + rgb_image + '\'' +
                    ", main_image_width='" + main_image_width + '\'' +
                    ", main_image_height='" + main_image_height + '\'' +
                    ", praise='" + praise + '\'' +
                    ", count_collect='" + count_collect + '\'' +
                    ", comment_count='" + comment_count + '\'' +
                    ", view_count='" + view_count + '\'' +
                    ", want_count='" + want_count + '\'' +
                    ", is_original='" + is_original + '\'' +
                    ", estimated_value='" + estimated_value + '\'' +
                    ", type='" + type + '\'' +
                    ", original_url='" + original_url + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", is_home='" + is_home + '\'' +
                    ", is_score='" + is_score + '\'' +
                    ", user_info=" + user_info +
                    ", is_goods=" + is_goods +
                    ", is_sell=" + is_sell +
                    ", content_goods_info=" + content_goods_info +
                    ", encircle_info=" + encircle_info +
                    ", is_praised=" + is_praised +
                    ", keywords='" + keywords + '\'' +
                    ", is_follow=" + is_follow +
                    ", is_collect=" + is_collect +
                    ", is_asking_sale=" + is_asking_sale +
                    ", avg_pin_point='" + avg_pin_point + '\'' +
                    ", is_exist_supply_commodity=" + is_exist_supply_commodity +
                    ", label_info=" + label_info +
                    ", multiangle_pictures=" + multiangle_pictures +
                    ", praise_user_info=" + praise_user_info +
                    ", relation_content_info=" + relation_content_info +
                    ", comment_image_info=" + comment_image_info +
                    '}';
        }

        /**
         * Returns the same field as isIs_goods().
         */
        public boolean is_goods() {
            return is_goods;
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

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public ArrayList<MutiType> getDetail() {
            return detail;
        }

        public void setDetail(ArrayList<MutiType> detail) {
            // Stores the given list as is, including null.
            this.detail = detail;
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

        public String getRgb_image() {
            return rgb_image;
        }

        public void setRgb_image(String rgb_image) {
            this.rgb_image = rgb_image;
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

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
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

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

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

        public EncircleInfoBean getEncircle_info() {
            return encircle_info;
        }

        public void setEncircle_info(EncircleInfoBean encircle_info) {
            this.encircle_info = encircle_info;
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

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_asking_sale() {
            return is_asking_sale;
        }

        public void setIs_asking_sale(int is_asking_sale) {
            this.is_asking_sale = is_asking_sale;
        }

        public String getAvg_pin_point() {
            return avg_pin_point;
        }

        public void setAvg_pin_point(String avg_pin_point) {
            this.avg_pin_point = avg_pin_point;
        }

        public List<LabelInfoBean> getLabel_info() {
            return label_info;
        }

        public void setLabel_info(List<LabelInfoBean> label_info) {
            this.label_info = label_info;
        }

        public List<MultianglePicturesBean> getMultiangle_pictures() {
            return multiangle_pictures;
        }

        public void setMultiangle_pictures(List<MultianglePicturesBean> multiangle_pictures) {
            this.multiangle_pictures = multiangle_pictures;
        }

        public List<PraiseUserInfoBean> getPraise_user_info() {
            return praise_user_info;
        }

        public void setPraise_user_info(List<PraiseUserInfoBean> praise_user_info) {
            this.praise_user_info = praise_user_info;
        }

        /**
         * Elements need casting before use. An object element is a Map and a numeric one a Double,
         * so an id written as 12 reads back as 12.0.
         */
        public List<?> getRelation_content_info() {
            return relation_content_info;
        }

        public void setRelation_content_info(List<?> relation_content_info) {
            this.relation_content_info = relation_content_info;
        }

        public List<CommentImageInfoBean> getComment_image_info() {
            return comment_image_info;
        }

        public void setComment_image_info(List<CommentImageInfoBean> comment_image_info) {
            this.comment_image_info = comment_image_info;
        }

        /**
         * Wraps the main image; only its absolute_path key is mapped, and any other keys are
         * dropped.
         */
        public static class MainImageBean {
            private String absolute_path;

            public String getAbsolute_path() {
                return absolute_path;
            }

            public void setAbsolute_path(String absolute_path) {
                this.absolute_path = absolute_path;
            }
        }

        /**
         * Author of the content. is_certification is a String while selection_division is an int,
         * so the latter is read as a JSON number, and a missing key leaves 0.
         */
        public static class UserInfoBean {
            private String is_certification;
            private String id;
            private String user_name;
            private String user_avatar;
            /**
             * Kept as a plain string beside user_avatar; nothing here interprets it.
             */
            private String user_avatar_rgb;
            private int selection_division;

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

            public int getSelection_division() {
                return selection_division;
            }

            public void setSelection_division(int selection_division) {
                this.selection_division = selection_division;
            }
        }

        /**
         * Commerce details for the content. Its is_sell is a String, unlike the boolean is_sell on
         * DataBean, so the two come from separate keys and are read separately.
         */
        public static class ContentGoodsInfoBean {
            private String content_id;
            private String price;
            private String is_sell;
            private String is_check;
            private String brand;
            private String color;
            private String material;
            private String place_origin;
            /**
             * Stock is text; a JSON number 3 arrives as "3", so parse it before comparing
             * quantities.
             */
            private String stock_number;
            /**
             * Both price and this field are kept as text; nothing in this class converts between
             * them.
             */
            private String not_format_price;
            /**
             * Each element carries an id and an attribute_key and becomes one AttributeListBean.
             */
            private List<AttributeListBean> attribute_list;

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

            public String getIs_sell() {
                return is_sell;
            }

            public void setIs_sell(String is_sell) {
                this.is_sell = is_sell;
            }

            public String getIs_check() {
                return is_check;
            }

            public void setIs_check(String is_check) {
                this.is_check = is_check;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getMaterial() {
                return material;
            }

            public void setMaterial(String material) {
                this.material = material;
            }

            public String getPlace_origin() {
                return place_origin;
            }

            public void setPlace_origin(String place_origin) {
                this.place_origin = place_origin;
            }

            public String getStock_number() {
                return stock_number;
            }

            public void setStock_number(String stock_number) {
                this.stock_number = stock_number;
            }

            public String getNot_format_price() {
                return not_format_price;
            }

            public void setNot_format_price(String not_format_price) {
                this.not_format_price = not_format_price;
            }

            public List<AttributeListBean> getAttribute_list() {
                return attribute_list;
            }

            public void setAttribute_list(List<AttributeListBean> attribute_list) {
                this.attribute_list = attribute_list;
            }

            public static class AttributeListBean {
                private String id;
                private String attribute_key;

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
         * Only the id and name of the encircle object are mapped.
         */
        public static class EncircleInfoBean {
            private String id;
            private String name;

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
        }

        /**
         * One label per element of label_info, holding its id and title.
         */
        public static class LabelInfoBean {
            private String id;
            private String title;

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
        }

        /**
         * One entry of multiangle_pictures. Width and height arrive as Strings, so "600" and "800"
         * must be parsed before computing a ratio such as 600 / 800 = 0.75.
         */
        public static class MultianglePicturesBean {
            private String absolute_path;
            private String width;
            private String height;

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
         * Only the id and user_avatar of each praising user are kept.
         */
        public static class PraiseUserInfoBean {
            private String id;
            private String user_avatar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }


            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }
        }

        /**
         * One comment image, with image and rgb_image held as plain strings.
         */
        public static class CommentImageInfoBean {
            private String image;
            private String rgb_image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getRgb_image() {
                return rgb_image;
            }

            public void setRgb_image(String rgb_image) {
                this.rgb_image = rgb_image;
            }
        }

        /**
         * Entry of DataBean.detail. The int type sits beside the text fields title, main_image,
         * width and height, and Gson fills all of them from keys of the same names.
         */
        public static class MutiType {
            /**
             * Read as a JSON number; a missing key leaves 0.
             */
            private int type;
            private String title;
            private String main_image;
            private String width;
            private String height;
        }
    }
}
