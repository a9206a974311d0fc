/*
 * Models the server's topic-detail response and turns its JSON text into Java objects with Gson.
 * BeanTopicDetail supplies the endpoint from URLConstant.TOPIC_DETAIL with no parameter map, and
 * decodeJSON parses the text it is given into a DataBean kept in the data field. A DataBean holds
 * the topic's own string values plus two typed lists: EncircleListBean entries, which list
 * EncircleUserInfoBean items, and GoodsListBean entries, which carry a MainImageBean, a
 * UserInfoBean and AttributeListBean items. Gson is used with its defaults, so JSON keys must
 * match the snake_case field names exactly, and the getters and setters do no checking or
 * conversion. Every class except EncircleUserInfoBean also has a static objectFromData that parses
 * a JSON string straight into that class.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Request-and-result bean for the topic detail call: getURL, getParams and decodeJSON override the
 * hooks of BaseNormalHttpBean, and the decoded payload lands in data. errorCode and message are
 * filled by objectFromData or by their setters; decodeJSON leaves both untouched.
 */
public class BeanTopicDetail extends BaseNormalHttpBean {

    /**
     * Stays 0 until something sets it; Gson also leaves a primitive int at its default when the
     * key is absent or JSON null, so a 0 here looks the same as a missing code.
     */
    private int errorCode;
    /**
     * Holds the parsed payload; null until decodeJSON, objectFromData or setData stores a value,
     * and reset to null when decodeJSON is given null or empty text.
     */
    private DataBean data;
    /**
     * Message text from the response envelope; like errorCode, it keeps whatever value it had when
     * decodeJSON runs.
     */
    private String message;

    /**
     * JSON解析成实体类
     *
     * @param str the str
     * @return the bean topic detail
     */
    public static BeanTopicDetail objectFromData(String str) {

        // Parses the full envelope, so the keys errorCode, data and message fill the three fields,
        // and the object under data goes through DataBean's own field mapping in the same pass.
        // Keys with no matching field are skipped. A null or empty string yields null, and
        // malformed JSON makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(str, BeanTopicDetail.class);
    }

    /**
     * Returns the endpoint constant unchanged; this bean adds no path segment or query string of
     * its own.
     */
    @Override
    public String getURL() {
        return URLConstant.TOPIC_DETAIL;
    }

    /**
     * No request parameters are built here: the method returns null rather than an empty map,
     * which matters to code that iterates the result.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Expects resultRoot to be the data object itself, not the envelope. For
     * {"errorCode":0,"data":{"id":"7"}} no DataBean field is filled, because Gson finds no
     * top-level key that matches a DataBean field, while {"id":"7"} makes getData().getId() return
     * "7".
     */
    @Override
    public void decodeJSON(String resultRoot) throws Exception {
        Gson gson = new Gson();
        // Replaces data outright, dropping the previous object; errorCode and message keep their
        // earlier values. Null or empty input sets data to null, and a syntax error throws out of
        // this method before the assignment happens, so data then keeps its old value.
        data = gson.fromJson(resultRoot, DataBean.class);
    }

    /**
     * @return the int
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode the int
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return the data bean
     */
    public DataBean getData() {
        // Returns the stored DataBean itself, not a copy, so changes made through it are seen by
        // later callers of this bean.
        return data;
    }

    /**
     * @param data the data bean
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * @return the string
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the string
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload of one topic. Gson creates it through the implicit no-argument constructor and fills
     * it field by field; being a static nested class, it needs no BeanTopicDetail instance to be
     * created.
     */
    public static class DataBean {

        /**
         * Every scalar field of DataBean is a String, including the times, image sizes, sequence
         * and position. Gson reads a JSON number into such a field as its literal text, so 750 is
         * stored as "750", and callers parse these values before doing arithmetic on them.
         */
        private String id;
        private String title;
        private String show_title;
        private String description;
        private String image;
        private String special_image;
        /**
         * Start and end are kept as received text; this class checks neither their format nor
         * whether one comes before the other.
         */
        private String start_time;
        private String end_time;
        private String type;
        private String position;
        private String content_id;
        private String url;
        private String encircle_id;
        private String special_encircle_id;
        private String special_goods_id;
        private String sequence;
        private String add_time;
        /**
         * Width, height and rgb for the special image are separate strings with no parsing here. A
         * caller deriving a ratio parses both sizes, for example "750" over "300" gives 2.5, and
         * has to cope with null when either key is missing.
         */
        private String special_image_width;
        private String special_image_height;
        private String special_image_rgb;
        /**
         * Filled from the JSON key share_url; like the other strings it stays null when the key is
         * absent.
         */
        private String share_url;
        /**
         * Gson reads the element type from this field's generic declaration, so each JSON object
         * in the array becomes an EncircleListBean. A missing key leaves the list null rather than
         * empty.
         */
        private List<EncircleListBean> encircle_list;
        /**
         * Filled the same way with GoodsListBean elements; an empty JSON array gives an empty
         * list, which differs from the null left by an absent key.
         */
        private List<GoodsListBean> goods_list;

        /**
         * @param str the str
         * @return the data bean
         */
        public static DataBean objectFromData(String str) {

            // Parses a bare data object, the same input decodeJSON takes, but returns a new
            // instance instead of storing it anywhere; a fresh Gson is built on each call.
            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * @return the string
         */
        public String getShare_url() {
            return share_url;
        }

        /**
         * @param share_url the string
         */
        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * @return the id
         */
        public String getId() {
            return id;
        }

        /**
         * @param id the id
         */
        public void setId(String id) {
            this.id = id;
        }

        /**
         * @return the title
         */
        public String getTitle() {
            return title;
        }

        /**
         * @param title the title
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Accessor named after the field's snake_case spelling; the JSON key must be show_title
         * for this value to be filled, and a key such as showTitle would be skipped.
         */
        public String getShow_title() {
            return show_title;
        }

        /**
         * Plain assignment with no trimming or null check; whatever is passed is what
         * getShow_title returns next.
         */
        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        /**
         * @return the description
         */
        public String getDescription() {
            return description;
        }

        /**
         * @param description the description
         */
        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * @return the image
         */
        public String getImage() {
            return image;
        }

        /**
         * @param image the image
         */
        public void setImage(String image) {
            this.image = image;
        }

        /**
         * @return the special_image
         */
        public String getSpecial_image() {
            return special_image;
        }

        /**
         * @param special_image the special_image
         */
        public void setSpecial_image(String special_image) {
            this.special_image = special_image;
        }

        /**
         * @return the start_time
         */
        public String getStart_time() {
            return start_time;
        }

        /**
         * @param start_time the start_time
         */
        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        /**
         * @return the end_time
         */
        public String getEnd_time() {
            return end_time;
        }

        /**
         * @param end_time the end_time
         */
        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * @return the type
         */
        public String getType() {
            // Returns the raw type text; this class attaches no fixed set of values to it.
            return type;
        }

        /**
         * @param type the type
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * @return the position
         */
        public String getPosition() {
            // Position is a string, so ordering entries by it as text puts "10" before "9";
            // numeric ordering needs a parse first.
            return position;
        }

        /**
         * @param position the position
         */
        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * @return the content_id
         */
        public String getContent_id() {
            return content_id;
        }

        /**
         * @param content_id the content_id
         */
        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        /**
         * @return the url
         */
        public String getUrl() {
            return url;
        }

        /**
         * @param url the url
         */
        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * @return the encircle_id
         */
        public String getEncircle_id() {
            return encircle_id;
        }

        /**
         * @param encircle_id the encircle_id
         */
        public void setEncircle_id(String encircle_id) {
            this.encircle_id = encircle_id;
        }

        /**
         * @return the special_encircle_id
         */
        public String getSpecial_encircle_id() {
            return special_encircle_id;
        }

        /**
         * @param special_encircle_id the special_encircle_id
         */
        public void setSpecial_encircle_id(String special_encircle_id) {
            this.special_encircle_id = special_encircle_id;
        }

        /**
         * @return the special_goods_id
         */
        public String getSpecial_goods_id() {
            return special_goods_id;
        }

        /**
         * @param special_goods_id the special_goods_id
         */
        public void setSpecial_goods_id(String special_goods_id) {
            this.special_goods_id = special_goods_id;
        }

        /**
         * @return the sequence
         */
        public String getSequence() {
            // Sequence is also text; the same string-versus-number ordering caveat as position
            // applies when sorting by it.
            return sequence;
        }

        /**
         * @param sequence the sequence
         */
        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        /**
         * @return the add_time
         */
        public String getAdd_time() {
            return add_time;
        }

        /**
         * @param add_time the add_time
         */
        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * @return the special_image_width
         */
        public String getSpecial_image_width() {
            return special_image_width;
        }

        /**
         * @param special_image_width the special_image_width
         */
        public void setSpecial_image_width(String special_image_width) {
            this.special_image_width = special_image_width;
        }

        /**
         * @return the special_image_height
         */
        public String getSpecial_image_height() {
            return special_image_height;
        }

        /**
         * @param special_image_height the special_image_height
         */
        public void setSpecial_image_height(String special_image_height) {
            this.special_image_height = special_image_height;
        }

        /**
         * @return the special_image_rgb
         */
        public String getSpecial_image_rgb() {
            return special_image_rgb;
        }

        /**
         * @param special_image_rgb the special_image_rgb
         */
        public void setSpecial_image_rgb(String special_image_rgb) {
            this.special_image_rgb = special_image_rgb;
        }

        /**
         * @return the list
         */
        public List<EncircleListBean> getEncircle_list() {
            // Returns the list held in the field, not a copy, so adding or removing entries
            // through it changes this bean's contents.
            return encircle_list;
        }

        /**
         * @param encircle_list the list
         */
        public void setEncircle_list(List<EncircleListBean> encircle_list) {
            // Stores the caller's list by reference; later changes the caller makes to that list
            // show up through getEncircle_list.
            this.encircle_list = encircle_list;
        }

        /**
         * @return the list
         */
        public List<GoodsListBean> getGoods_list() {
            // Same sharing rule as getEncircle_list: the returned list is the bean's own, and it
            // is null when the response had no goods_list key.
            return goods_list;
        }

        /**
         * @param goods_list the list
         */
        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Entry of encircle_list: strings for names, images and several counts, ints for the is_
         * flags and some counters, plus three nested lists. Counters are split between types, for
         * example count_content is an int while count_user and count_follow_user are strings, so
         * code reading them must use the matching getter type.
         */
        public static class EncircleListBean {

            private String id;
            private String name;
            private String image;
            private String dscribing_content;
            private String create_user_id;
            private String banner_image;
            private String config_category;
            private String hot_count;
            private String access_count;
            private String praise;
            private String add_time;
            private String rgb_image;
            private String banner_rgb_image;
            private String create_user_avatar;
            private String create_user_name;
            /**
             * These int fields default to 0 when the key is missing or JSON null. Gson accepts a
             * JSON number or a quoted whole number such as "1", which becomes 1; text that is not
             * a whole number, or a value past the int range, makes the whole parse throw.
             */
            private int is_creater;
            private int is_encircle_manager;
            private int is_follower;
            private int is_encircle_user;
            private int is_encircle_apply;
            private int count_content;
            /**
             * Unlike the int counters around it, this count stays a string, so a JSON 12 arrives
             * as "12".
             */
            private String count_follow_user;
            private String join_type;
            private int count_new_content;
            private int count_new_user;
            private String count_user;
            /**
             * Declared with a wildcard, so Gson builds the elements with its generic object
             * mapping: JSON objects become maps, arrays become lists and numbers become Double, so
             * 3 comes back as 3.0.
             */
            private List<?> content_info;
            /**
             * Typed list of EncircleUserInfoBean, the class declared beside this one inside
             * DataBean; Gson creates one of those for each array element.
             */
            private List<EncircleUserInfoBean> encircle_user_info;
            /**
             * Untyped like content_info, so its elements need casting or inspection before use.
             */
            private List<?> keyword_info;
            /**
             * Declared after the lists, but Gson matches by key and not by position, so field
             * order in this class has no effect on parsing.
             */
            private String create_user_master_introduce;

            /**
             * @return the string
             */
            public String getCreate_user_master_introduce() {
                return create_user_master_introduce;
            }

            /**
             * @param create_user_master_introduce the create_user_master_introduce
             */
            public void setCreate_user_master_introduce(String create_user_master_introduce) {
                this.create_user_master_introduce = create_user_master_introduce;
            }

            /**
             * @param str the str
             * @return the encircle list bean
             */
            public static EncircleListBean objectFromData(String str) {

                // Parses one encircle object on its own, such as a single array element taken out
                // of a larger response; unknown keys are skipped and absent ones leave field
                // defaults.
                return new Gson().fromJson(str, EncircleListBean.class);
            }

            /**
             * @return the id
             */
            public String getId() {
                return id;
            }

            /**
             * @param id the id
             */
            public void setId(String id) {
                this.id = id;
            }

            /**
             * @return the name
             */
            public String getName() {
                return name;
            }

            /**
             * @param name the name
             */
            public void setName(String name) {
                this.name = name;
            }

            /**
             * @return the image
             */
            public String getImage() {
                return image;
            }

            /**
             * @param image the image
             */
            public void setImage(String image) {
                this.image = image;
            }

            /**
             * @return the dscribing_content
             */
            public String getDscribing_content() {
                return dscribing_content;
            }

            /**
             * @param dscribing_content the dscribing_content
             */
            public void setDscribing_content(String dscribing_content) {
                this.dscribing_content = dscribing_content;
            }

            /**
             * @return the create_user_id
             */
            public String getCreate_user_id() {
                return create_user_id;
            }

            /**
             * @param create_user_id the create_user_id
             */
            public void setCreate_user_id(String create_user_id) {
                this.create_user_id = create_user_id;
            }

            /**
             * @return the banner_image
             */
            public String getBanner_image() {
                return banner_image;
            }

            /**
             * @param banner_image the banner_image
             */
            public void setBanner_image(String banner_image) {
                this.banner_image = banner_image;
            }

            /**
             * @return the config_category
             */
            public String getConfig_category() {
                return config_category;
            }

            /**
             * @param config_category the config_category
             */
            public void setConfig_category(String config_category) {
                this.config_category = config_category;
            }

            /**
             * @return the hot_count
             */
            public String getHot_count() {
                return hot_count;
            }

            /**
             * @param hot_count the hot_count
             */
            public void setHot_count(String hot_count) {
                this.hot_count = hot_count;
            }

            /**
             * @return the access_count
             */
            public String getAccess_count() {
                return access_count;
            }

            /**
             * @param access_count the access_count
             */
            public void setAccess_count(String access_count) {
                this.access_count = access_count;
            }

            /**
             * @return the praise
             */
            public String getPraise() {
                return praise;
            }

            /**
             * @param praise the praise
             */
            public void setPraise(String praise) {
                this.praise = praise;
            }

            /**
             * @return the add_time
             */
            public String getAdd_time() {
                return add_time;
            }

            /**
             * @param add_time the add_time
             */
            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            /**
             * @return the rgb_image
             */
            public String getRgb_image() {
                return rgb_image;
            }

            /**
             * @param rgb_image the rgb_image
             */
            public void setRgb_image(String rgb_image) {
                this.rgb_image = rgb_image;
            }

            /**
             * @return the banner_rgb_image
             */
            public String getBanner_rgb_image() {
                return banner_rgb_image;
            }

            /**
             * @param banner_rgb_image the banner_rgb_image
             */
            public void setBanner_rgb_image(String banner_rgb_image) {
                this.banner_rgb_image = banner_rgb_image;
            }

            /**
             * @return the create_user_avatar
             */
            public String getCreate_user_avatar() {
                return create_user_avatar;
            }

            /**
             * @param create_user_avatar the create_user_avatar
             */
            public void setCreate_user_avatar(String create_user_avatar) {
                this.create_user_avatar = create_user_avatar;
            }

            /**
             * @return the create_user_name
             */
            public String getCreate_user_name() {
                return create_user_name;
            }

            /**
             * @param create_user_name the create_user_name
             */
            public void setCreate_user_name(String create_user_name) {
                this.create_user_name = create_user_name;
            }

            /**
             * @return the int
             */
            public int getIs_creater() {
                // Returns the raw int from the response with no mapping to boolean; because a
                // missing key also yields 0, a 0 here may mean the key was absent.
                return is_creater;
            }

            /**
             * @param is_creater the int
             */
            public void setIs_creater(int is_creater) {
                this.is_creater = is_creater;
            }

            /**
             * @return the int
             */
            public int getIs_encircle_manager() {
                return is_encircle_manager;
            }

            /**
             * @param is_encircle_manager the int
             */
            public void setIs_encircle_manager(int is_encircle_manager) {
                this.is_encircle_manager = is_encircle_manager;
            }

            /**
             * @return the int
             */
            public int getIs_follower() {
                return is_follower;
            }

            /**
             * @param is_follower the int
             */
            public void setIs_follower(int is_follower) {
                this.is_follower = is_follower;
            }

            /**
             * @return the int
             */
            public int getIs_encircle_user() {
                return is_encircle_user;
            }

            /**
             * @param is_encircle_user the int
             */
            public void setIs_encircle_user(int is_encircle_user) {
                this.is_encircle_user = is_encircle_user;
            }

            /**
             * @return the int
             */
            public int getIs_encircle_apply() {
                return is_encircle_apply;
            }

            /**
             * @param is_encircle_apply the int
             */
            public void setIs_encircle_apply(int is_encircle_apply) {
                this.is_encircle_apply = is_encircle_apply;
            }

            /**
             * @return the int
             */
            public int getCount_content() {
                // Int counter; by contrast getCount_user returns a string, so adding the two needs
                // a parse on the string side, for example 5 plus "12" gives 17 only after
                // Integer.parseInt("12").
                return count_content;
            }

            /**
             * @param count_content the int
             */
            public void setCount_content(int count_content) {
                this.count_content = count_content;
            }

            /**
             * @return the int
             */
            public int getCount_new_content() {
                return count_new_content;
            }

            /**
             * @param count_new_content the int
             */
            public void setCount_new_content(int count_new_content) {
                this.count_new_content = count_new_content;
            }

            /**
             * @return the count_follow_user
             */
            public String getCount_follow_user() {
                // Returns the text as received; a caller wanting a number parses it and has to
                // cope with null when the key was missing.
                return count_follow_user;
            }

            /**
             * @param count_follow_user the count_follow_user
             */
            public void setCount_follow_user(String count_follow_user) {
                this.count_follow_user = count_follow_user;
            }

            /**
             * @return the count_user
             */
            public String getCount_user() {
                return count_user;
            }

            /**
             * @param count_user the count_user
             */
            public void setCount_user(String count_user) {
                this.count_user = count_user;
            }

            /**
             * @return the int
             */
            public int getCount_new_user() {
                return count_new_user;
            }

            /**
             * @param count_new_user the int
             */
            public void setCount_new_user(int count_new_user) {
                this.count_new_user = count_new_user;
            }

            /**
             * @return the join_type
             */
            public String getJoin_type() {
                return join_type;
            }

            /**
             * @param join_type the join_type
             */
            public void setJoin_type(String join_type) {
                this.join_type = join_type;
            }

            /**
             * @return the list
             */
            public List<?> getContent_info() {
                // Returns the wildcard list itself; its elements are Gson's generic values, not
                // typed beans.
                return content_info;
            }

            /**
             * @param content_info the list
             */
            public void setContent_info(List<?> content_info) {
                this.content_info = content_info;
            }

            /**
             * @return the list
             */
            public List<EncircleUserInfoBean> getEncircle_user_info() {
                // Returns the bean's own list, so edits through it alter this entry; null when the
                // key was absent.
                return encircle_user_info;
            }

            /**
             * @param encircle_user_info the list
             */
            public void setEncircle_user_info(List<EncircleUserInfoBean> encircle_user_info) {
                this.encircle_user_info = encircle_user_info;
            }

            /**
             * @return the list
             */
            public List<?> getKeyword_info() {
                // Elements come back as Gson's generic values, just like getContent_info, so type
                // checks are needed before treating one as a string or map.
                return keyword_info;
            }

            /**
             * @param keyword_info the list
             */
            public void setKeyword_info(List<?> keyword_info) {
                this.keyword_info = keyword_info;
            }
        }

        /**
         * Small item of encircle_user_info holding an id, an avatar value and an rgb value, all as
         * strings. Unlike its sibling classes it has no objectFromData, so a standalone parse
         * needs a direct Gson call with this class.
         */
        public static class EncircleUserInfoBean {

            private String id;
            private String user_avatar;
            private String rgb_image;

            /**
             * @return the string
             */
            public String getId() {
                return id;
            }

            /**
             * @param id the id
             */
            public void setId(String id) {
                this.id = id;
            }

            /**
             * @return the string
             */
            public String getUser_avatar() {
                return user_avatar;
            }

            /**
             * @param user_avatar the user_avatar
             */
            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            /**
             * @return the string
             */
            public String getRgb_image() {
                return rgb_image;
            }

            /**
             * @param rgb_image the rgb_image
             */
            public void setRgb_image(String rgb_image) {
                this.rgb_image = rgb_image;
            }
        }

        /**
         * Entry of goods_list mixing three kinds of scalar: strings for most values, ints for
         * is_creater, is_encircle_manager, is_encircle_user, is_follower, is_robot and is_praised,
         * and booleans for is_goods and is_sell. It nests one MainImageBean and one UserInfoBean,
         * a typed attribute_list and two untyped lists.
         */
        public static class GoodsListBean {

            private String id;
            private String encircle_id;
            private String title;
            private String description;
            private String detail;
            private String send_user;
            /**
             * A nested object rather than a string. Image size also appears as main_image_width
             * and main_image_height on this class and as width and height inside MainImageBean;
             * nothing in this code keeps the two pairs equal.
             */
            private MainImageBean main_image;
            private String main_image_height;
            private String main_image_width;
            private String rgb_image;
            /**
             * Counts here are strings, so a JSON 42 is stored as "42" and needs parsing before it
             * can be added to or compared numerically.
             */
            private String praise;
            private String share_count;
            private String comment_count;
            private String count_collect;
            private String view_count;
            private String type;
            private String estimated_value;
            private String total_count;
            private String num_sort;
            private String is_garmeza;
            private String add_time;
            /**
             * One UserInfoBean for the goods entry; null when the key is absent or JSON null.
             */
            private UserInfoBean user_info;
            private String encircle_image;
            private String encircle_image_rgb;
            private String encircle_name;
            private String banner_image_rgb;
            private String banner_image;
            private String encircle_dscribing_content;
            private int is_creater;
            private int is_encircle_manager;
            private int is_encircle_user;
            private int is_follower;
            private int is_robot;
            /**
             * Booleans default to false, so a missing key reads the same as an explicit false.
             * Gson takes JSON true or false here, and also a string, which it reads with
             * Boolean.parseBoolean, so "true" gives true and "yes" gives false.
             */
            private boolean is_goods;
            private boolean is_sell;
            /**
             * Two price texts kept side by side with no conversion between them; being strings, no
             * rounding happens in this bean, so "19.90" stays exactly "19.90".
             */
            private String content_price;
            private String content_format_price;

            private String praise_add_time;

            /**
             * Int like the other flags; 0 for a missing key or JSON null.
             */
            private int is_praised;
            /**
             * Typed by AttributeListBean, so each JSON object in the array becomes one of those,
             * with its price fields kept as strings.
             */
            private List<AttributeListBean> attribute_list;//规格参数
            /**
             * Both this list and comment_info are wildcard lists, so their elements arrive as
             * Gson's generic maps, lists, strings, Double numbers and booleans.
             */
            private List<?> keyword_info;//关键词
            private List<?> comment_info;//评论

            /**
             * @param str the str
             * @return the goods list bean
             */
            public static GoodsListBean objectFromData(String str) {

                // Parses a single goods object; the nested main_image, user_info and
                // attribute_list values are built in the same pass.
                return new Gson().fromJson(str, GoodsListBean.class);
            }

            /**
             * @return the is_sell
             */
            public boolean isIs_sell() {
                // The getter takes the is prefix used for boolean properties, and because the
                // field name already begins with is_, the result is isIs_sell.
                return is_sell;
            }

            /**
             * Plain assignment; it does not touch is_goods or either price field.
             */
            public void setIs_sell(boolean is_sell) {
                this.is_sell = is_sell;
            }

            /**
             * @return the is_goods
             */
            public boolean isIs_goods() {
                return is_goods;
            }

            /**
             * @param is_goods the is_goods
             */
            public void setIs_goods(boolean is_goods) {
                this.is_goods = is_goods;
            }

            /**
             * @return the string
             */
            public String getId() {
                return id;
            }

            /**
             * @param id the id
             */
            public void setId(String id) {
                this.id = id;
            }

            /**
             * @return the string
             */
            public String getTitle() {
                return title;
            }

            /**
             * @param title the title
             */
            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * @return the string
             */
            public String getDescription() {
                return description;
            }

            /**
             * @param description the description
             */
            public void setDescription(String description) {
                this.description = description;
            }

            /**
             * @return the string
             */
            public String getDetail() {
                return detail;
            }

            /**
             * @param detail the detail
             */
            public void setDetail(String detail) {
                this.detail = detail;
            }

            /**
             * @return the string
             */
            public String getSend_user() {
                return send_user;
            }

            /**
             * @param send_user the send_user
             */
            public void setSend_user(String send_user) {
                this.send_user = send_user;
            }

            /**
             * @return the main image bean
             */
            public MainImageBean getMain_image() {
                // Returns the nested object by reference; null when the response carried no
                // main_image.
                return main_image;
            }

            /**
             * @param main_image the main image bean
             */
            public void setMain_image(MainImageBean main_image) {
                this.main_image = main_image;
            }

            /**
             * @return the string
             */
            public String getMain_image_height() {
                // Text form of the height; it is not read from main_image, so it can differ from
                // getMain_image().getHeight().
                return main_image_height;
            }

            /**
             * @param main_image_height the main_image_height
             */
            public void setMain_image_height(String main_image_height) {
                this.main_image_height = main_image_height;
            }

            /**
             * @return the string
             */
            public String getMain_image_width() {
                return main_image_width;
            }

            /**
             * @param main_image_width the main_image_width
             */
            public void setMain_image_width(String main_image_width) {
                this.main_image_width = main_image_width;
            }

            /**
             * @return the string
             */
            public String getRgb_image() {
                return rgb_image;
            }

            /**
             * @param rgb_image the rgb_image
             */
            public void setRgb_image(String rgb_image) {
                this.rgb_image = rgb_image;
            }

            /**
             * @return the praise
             */
            public String getPraise() {
                return praise;
            }

            /**
             * @param praise the praise
             */
            public void setPraise(String praise) {
                this.praise = praise;
            }

            /**
             * @return the string
             */
            public String getShare_count() {
                return share_count;
            }

            /**
             * @param share_count the share_count
             */
            public void setShare_count(String share_count) {
                this.share_count = share_count;
            }

            /**
             * @return the string
             */
            public String getComment_count() {
                return comment_count;
            }

            /**
             * @param comment_count the comment_count
             */
            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            /**
             * @return the string
             */
            public String getCount_collect() {
                return count_collect;
            }

            /**
             * @param count_collect the count_collect
             */
            public void setCount_collect(String count_collect) {
                this.count_collect = count_collect;
            }

            /**
             * @return the string
             */
            public String getView_count() {
                return view_count;
            }

            /**
             * @param view_count the view_count
             */
            public void setView_count(String view_count) {
                this.view_count = view_count;
            }

            /**
             * @return the string
             */
            public String getType() {
                return type;
            }

            /**
             * @param type the type
             */
            public void setType(String type) {
                this.type = type;
            }

            /**
             * @return the string
             */
            public String getEstimated_value() {
                return estimated_value;
            }

            /**
             * @param estimated_value the estimated_value
             */
            public void setEstimated_value(String estimated_value) {
                this.estimated_value = estimated_value;
            }

            /**
             * @return the total_count
             */
            public String getTotal_count() {
                return total_count;
            }

            /**
             * @param total_count the total_count
             */
            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }

            /**
             * @return the string
             */
            public String getNum_sort() {
                return num_sort;
            }

            /**
             * @param num_sort the num_sort
             */
            public void setNum_sort(String num_sort) {
                this.num_sort = num_sort;
            }

            /**
             * @return the is_garmeza
             */
            public String getIs_garmeza() {
                return is_garmeza;
            }

            /**
             * @param is_garmeza the is_garmeza
             */
            public void setIs_garmeza(String is_garmeza) {
                this.is_garmeza = is_garmeza;
            }

            /**
             * @return the string
             */
            public String getAdd_time() {
                return add_time;
            }

            /**
             * @param add_time the add_time
             */
            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            /**
             * @return the user info bean
             */
            public UserInfoBean getUser_info() {
                // Returns the nested UserInfoBean by reference, so setFollow_status on it changes
                // this goods entry's copy of the poster data.
                return user_info;
            }

            /**
             * @param user_info the user info bean
             */
            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            /**
             * @return the encircle_image
             */
            public String getEncircle_image() {
                return encircle_image;
            }

            /**
             * @param encircle_image the encircle_image
             */
            public void setEncircle_image(String encircle_image) {
                this.encircle_image = encircle_image;
            }

            /**
             * @return the encircle_image_rgb
             */
            public String getEncircle_image_rgb() {
                return encircle_image_rgb;
            }

            /**
             * @param encircle_image_rgb the encircle_image_rgb
             */
            public void setEncircle_image_rgb(String encircle_image_rgb) {
                this.encircle_image_rgb = encircle_image_rgb;
            }

            /**
             * @return the encircle_name
             */
            public String getEncircle_name() {
                return encircle_name;
            }

            /**
             * @param encircle_name the encircle_name
             */
            public void setEncircle_name(String encircle_name) {
                this.encircle_name = encircle_name;
            }

            /**
             * @return the encircle_id
             */
            public String getEncircle_id() {
                return encircle_id;
            }

            /**
             * @param encircle_id the encircle_id
             */
            public void setEncircle_id(String encircle_id) {
                this.encircle_id = encircle_id;
            }

            /**
             * @return the banner_image_rgb
             */
            public String getBanner_image_rgb() {
                return banner_image_rgb;
            }

            /**
             * @param banner_image_rgb the banner_image_rgb
             */
            public void setBanner_image_rgb(String banner_image_rgb) {
                this.banner_image_rgb = banner_image_rgb;
            }

            /**
             * @return the banner_image
             */
            public String getBanner_image() {
                return banner_image;
            }

            /**
             * @param banner_image the banner_image
             */
            public void setBanner_image(String banner_image) {
                this.banner_image = banner_image;
            }

            /**
             * @return the encircle_dscribing_content
             */
            public String getEncircle_dscribing_content() {
                return encircle_dscribing_content;
            }

            /**
             * @param encircle_dscribing_content the encircle_dscribing_content
             */
            public void setEncircle_dscribing_content(String encircle_dscribing_content) {
                this.encircle_dscribing_content = encircle_dscribing_content;
            }

            /**
             * @return the int
             */
            public int getIs_creater() {
                return is_creater;
            }

            /**
             * @param is_creater the int
             */
            public void setIs_creater(int is_creater) {
                this.is_creater = is_creater;
            }

            /**
             * @return the int
             */
            public int getIs_encircle_manager() {
                return is_encircle_manager;
            }

            /**
             * @param is_encircle_manager the int
             */
            public void setIs_encircle_manager(int is_encircle_manager) {
                this.is_encircle_manager = is_encircle_manager;
            }

            /**
             * @return the int
             */
            public int getIs_encircle_user() {
                return is_encircle_user;
            }

            /**
             * @param is_encircle_user the int
             */
            public void setIs_encircle_user(int is_encircle_user) {
                this.is_encircle_user = is_encircle_user;
            }

            /**
             * @return the int
             */
            public int getIs_follower() {
                return is_follower;
            }

            /**
             * @param is_follower the int
             */
            public void setIs_follower(int is_follower) {
                this.is_follower = is_follower;
            }

            /**
             * @return the int
             */
            public int getIs_robot() {
                // Raw int with no boolean mapping; 0 both for an explicit zero and for a missing
                // key.
                return is_robot;
            }

            /**
             * @param is_robot the int
             */
            public void setIs_robot(int is_robot) {
                this.is_robot = is_robot;
            }

            /**
             * @return the content_price
             */
            public String getContent_price() {
                // Returned as stored text; comparing it with content_format_price or another price
                // needs parsing first.
                return content_price;
            }

            /**
             * @param content_price the content_price
             */
            public void setContent_price(String content_price) {
                this.content_price = content_price;
            }

            /**
             * @return the content_format_price
             */
            public String getContent_format_price() {
                return content_format_price;
            }

            /**
             * @param content_format_price the content_format_price
             */
            public void setContent_format_price(String content_format_price) {
                this.content_format_price = content_format_price;
            }

            /**
             * @return the praise_add_time
             */
            public String getPraise_add_time() {
                return praise_add_time;
            }

            /**
             * @param praise_add_time the praise_add_time
             */
            public void setPraise_add_time(String praise_add_time) {
                this.praise_add_time = praise_add_time;
            }

            /**
             * @return the int
             */
            public int getIs_praised() {
                // Raw int; a missing key gives 0, the same as an explicit zero.
                return is_praised;
            }

            /**
             * @param is_praised the int
             */
            public void setIs_praised(int is_praised) {
                this.is_praised = is_praised;
            }

            /**
             * @return the list
             */
            public List<AttributeListBean> getAttribute_list() {
                // Returns the bean's own list; a JSON empty array gives an empty list and a
                // missing key gives null.
                return attribute_list;
            }

            /**
             * @param attribute_list the list
             */
            public void setAttribute_list(List<AttributeListBean> attribute_list) {
                this.attribute_list = attribute_list;
            }

            /**
             * @return the list
             */
            public List<?> getKeyword_info() {
                return keyword_info;
            }

            /**
             * @param keyword_info the list
             */
            public void setKeyword_info(List<?> keyword_info) {
                this.keyword_info = keyword_info;
            }

            /**
             * @return the list
             */
            public List<?> getComment_info() {
                // Elements are Gson's generic values, so a comment object comes back as a map
                // rather than a typed bean.
                return comment_info;
            }

            /**
             * @param comment_info the list
             */
            public void setComment_info(List<?> comment_info) {
                this.comment_info = comment_info;
            }

            /**
             * Image record for main_image: a path, its width and height as strings, and an rgb
             * value. Gson fills it from the nested object under the main_image key of the goods
             * JSON.
             */
            public static class MainImageBean {

                private String absolute_path;
                /**
                 * Width and height are text; a JSON 640 becomes "640", and a ratio such as 640
                 * over 480 giving 1.333 needs both parsed first.
                 */
                private String width;
                private String height;

                private String rgb_image;

                /**
                 * @param str the str
                 * @return the main image bean
                 */
                public static MainImageBean objectFromData(String str) {

                    // Parses one image object on its own; keys other than absolute_path, width,
                    // height and rgb_image are skipped.
                    return new Gson().fromJson(str, MainImageBean.class);
                }

                /**
                 * @return the absolute_path
                 */
                public String getAbsolute_path() {
                    return absolute_path;
                }

                /**
                 * @param absolute_path the absolute_path
                 */
                public void setAbsolute_path(String absolute_path) {
                    this.absolute_path = absolute_path;
                }

                /**
                 * @return the string
                 */
                public String getWidth() {
                    return width;
                }

                /**
                 * @param width the width
                 */
                public void setWidth(String width) {
                    this.width = width;
                }

                /**
                 * @return the string
                 */
                public String getHeight() {
                    return height;
                }

                /**
                 * @param height the height
                 */
                public void setHeight(String height) {
                    this.height = height;
                }

                /**
                 * @return the string
                 */
                public String getRgb_image() {
                    return rgb_image;
                }

                /**
                 * @param rgb_image the rgb_image
                 */
                public void setRgb_image(String rgb_image) {
                    this.rgb_image = rgb_image;
                }
            }

            /**
             * Poster details for a goods entry: send_content_total and follow_status are ints,
             * while is_certification and the avatar size and rgb values are strings.
             */
            public static class UserInfoBean {

                private String id;
                private String user_name;
                private String user_avatar;
                /**
                 * Ints default to 0 when the key is missing or JSON null, so a follow_status of 0
                 * here cannot be told apart from an absent key.
                 */
                private int send_content_total;
                private int follow_status;
                /**
                 * A string, not a boolean or int, so a JSON 1 becomes "1" and callers compare
                 * text.
                 */
                private String is_certification;
                private String user_avatar_rgb;
                /**
                 * Avatar width and height are strings with no parsing here, for example "120" and
                 * "120" for a square image.
                 */
                private String user_avatar_width;
                private String user_avatar_height;

                /**
                 * @param str the str
                 * @return the user info bean
                 */
                public static UserInfoBean objectFromData(String str) {

                    // Parses a bare user object; it is the same mapping used when Gson builds
                    // user_info inside a goods entry.
                    return new Gson().fromJson(str, UserInfoBean.class);
                }

                /**
                 * @return the string
                 */
                public String getId() {
                    return id;
                }

                /**
                 * @param id the id
                 */
                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * @return the string
                 */
                public String getUser_name() {
                    return user_name;
                }

                /**
                 * @param user_name the user_name
                 */
                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                /**
                 * @return the string
                 */
                public String getUser_avatar() {
                    return user_avatar;
                }

                /**
                 * @param user_avatar the user_avatar
                 */
                public void setUser_avatar(String user_avatar) {
                    this.user_avatar = user_avatar;
                }

                /**
                 * @return the string
                 */
                public String getIs_certification() {
                    return is_certification;
                }

                /**
                 * @param is_certification the is_certification
                 */
                public void setIs_certification(String is_certification) {
                    this.is_certification = is_certification;
                }

                /**
                 * @return the string
                 */
                public String getUser_avatar_rgb() {
                    return user_avatar_rgb;
                }

                /**
                 * @param user_avatar_rgb the user_avatar_rgb
                 */
                public void setUser_avatar_rgb(String user_avatar_rgb) {
                    this.user_avatar_rgb = user_avatar_rgb;
                }

                /**
                 * @return the string
                 */
                public String getUser_avatar_width() {
                    return user_avatar_width;
                }

                /**
                 * @param user_avatar_width the user_avatar_width
                 */
                public void setUser_avatar_width(String user_avatar_width) {
                    this.user_avatar_width = user_avatar_width;
                }

                /**
                 * @return the string
                 */
                public String getUser_avatar_height() {
                    return user_avatar_height;
                }

                /**
                 * @param user_avatar_height the user_avatar_height
                 */
                public void setUser_avatar_height(String user_avatar_height) {
                    this.user_avatar_height = user_avatar_height;
                }

                /**
                 * @return the int
                 */
                public int getSend_content_total() {
                    return send_content_total;
                }

                /**
                 * @param send_content_total the int
                 */
                public void setSend_content_total(int send_content_total) {
                    this.send_content_total = send_content_total;
                }

                /**
                 * @return the int
                 */
                public int getFollow_status() {
                    return follow_status;
                }

                /**
                 * 设置关注状态
                 *
                 * @param follow_status 关注状态
                 */
                public void setFollow_status(int follow_status) {
                    // Stores the value as given; no range is enforced, so any int is kept and
                    // later returned by getFollow_status.
                    this.follow_status = follow_status;
                }
            }

            /**
             * One row of attribute_list: id, attribute_key, price, promotional_price and select,
             * all strings. select is declared apart from the others and its accessors sit ahead of
             * objectFromData, but Gson maps it by name like the rest.
             */
            public static class AttributeListBean {

                private String id;
                private String attribute_key;
                /**
                 * Both prices stay as text, so comparing them as strings goes by character rather
                 * than amount: "100.00".compareTo("79.00") is negative although 100 is larger than
                 * 79.
                 */
                private String price;
                private String promotional_price;

                /**
                 * Kept as a string; the code here gives it no fixed set of values.
                 */
                private String select;

                public String getSelect() {
                    return select;
                }

                /**
                 * Plain assignment; it changes only this row, not other entries in the same
                 * attribute_list.
                 */
                public void setSelect(String select) {
                    this.select = select;
                }

                /**
                 * @param str the str
                 * @return the attribute list bean
                 */
                public static AttributeListBean objectFromData(String str) {

                    // Parses one attribute object; its price strings are copied as text, so
                    // "19.90" keeps its trailing zero.
                    return new Gson().fromJson(str, AttributeListBean.class);
                }

                /**
                 * @return the string
                 */
                public String getId() {
                    return id;
                }

                /**
                 * @param id the id
                 */
                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * @return the string
                 */
                public String getAttribute_key() {
                    return attribute_key;
                }

                /**
                 * @param attribute_key the attribute_key
                 */
                public void setAttribute_key(String attribute_key) {
                    this.attribute_key = attribute_key;
                }

                /**
                 * @return the string
                 */
                public String getPrice() {
                    return price;
                }

                /**
                 * @param price the price
                 */
                public void setPrice(String price) {
                    this.price = price;
                }

                /**
                 * @return the string
                 */
                public String getPromotional_price() {
                    return promotional_price;
                }

                /**
                 * @param promotional_price the promotional_price
                 */
                public void setPromotional_price(String promotional_price) {
                    this.promotional_price = promotional_price;
                }
            }
        }
    }
}
