/*
 * Describes the request for URLConstant.FIND_RECOMMEND and holds its parsed result as a list of
 * DataBean items. decodeJSON expects the response text to be a JSON array and fills data with
 * Gson, using a TypeToken so the element type survives erasure; errorCode and message are left
 * untouched. Each DataBean maps one array object by exact key name, mixing String and int fields
 * as the sample shows, and nests a JoinTypeInfoBean for join_type_info and an EncircleUserInfoBean
 * for each encircle_user_info element.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 发现-推荐发现
 */

public class BeanFindRecommend extends BaseNormalHttpBean {

    /**
     * errorCode : 0
     * message : success
     * data : [{"id":"44","name":"1234","image":"/storage/images/f0866cd46158ddede4f46483ef03e815.png","dscribing_content":"1234","create_user_id":"2113","create_user_avatar":"/storage/images/b6c8796e5c744b86e118752872a1c65c.jpg","create_user_name":"nickname","create_user_signature":"准备一","create_user_master_introduce":"6666","create_user_is_certification":"是","group_id":"4","banner_image":"/storage/images/9313ca1afe943d6fb319f53ca7a7cc1e.png","config_category":"4","hot_count":"1","access_count":"29","praise":"0","add_time":"1524108512.160305000","rgb_image":"/storage/images/c6f1763b35c8309205245d8783412af0.png","banner_rgb_image":"/storage/images/a4f8adb569603500e71ba41f31fe1f11.png","is_creater":0,"is_encircle_manager":0,"is_follower":0,"is_encircle_user":0,"count_content":7,"count_new_content":7,"count_follow_user":0,"count_user":"1","is_encircle_apply":0,"count_new_user":1,"encircle_user_info":[{"id":"2113","user_avatar":"/storage/images/b6c8796e5c744b86e118752872a1c65c.jpg","rgb_image":"/storage/images/c6f1763b35c8309205245d8783412af0.png"}],"join_type":"0","join_type_info":null,"content_info":[],"keyword_info":[]}]
     */

    private int errorCode;
    /**
     * decodeJSON never writes this or errorCode, so they stay null and 0 unless a setter is used.
     */
    private String message;
    /**
     * Replaced as a whole by each decodeJSON call; null until the first parse or setData.
     */
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // A new Gson is built on each call, so nothing carries over between parses.
        Gson gson = new Gson();

        // The anonymous TypeToken subclass records List<DataBean> at runtime; passing the raw List
        // class instead would make Gson build the elements as generic maps rather than DataBean
        // objects.
        Type type = new TypeToken<List<DataBean>>() {
        }.getType();

        // The text has to be a JSON array at the top level; a JSON object there makes Gson throw,
        // and the exception leaves this method through its throws clause.
        data = gson.fromJson(jsonString,type);
    }

    @Override
    public String getURL() {
        return URLConstant.FIND_RECOMMEND;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * One recommended item. Gson fills it by matching JSON keys to these field names exactly, so
     * renaming a field leaves it at its default with no error.
     */
    public static class DataBean {
        /**
         * id : 44
         * name : 1234
         * image : /storage/images/f0866cd46158ddede4f46483ef03e815.png
         * dscribing_content : 1234
         * create_user_id : 2113
         * create_user_avatar : /storage/images/b6c8796e5c744b86e118752872a1c65c.jpg
         * create_user_name : nickname
         * create_user_signature : 准备一
         * create_user_master_introduce : 6666
         * create_user_is_certification : 是
         * group_id : 4
         * banner_image : /storage/images/9313ca1afe943d6fb319f53ca7a7cc1e.png
         * config_category : 4
         * hot_count : 1
         * access_count : 29
         * praise : 0
         * add_time : 1524108512.160305000
         * rgb_image : /storage/images/c6f1763b35c8309205245d8783412af0.png
         * banner_rgb_image : /storage/images/a4f8adb569603500e71ba41f31fe1f11.png
         * is_creater : 0
         * is_encircle_manager : 0
         * is_follower : 0
         * is_encircle_user : 0
         * count_content : 7
         * count_new_content : 7
         * count_follow_user : 0
         * count_user : 1
         * is_encircle_apply : 0
         * count_new_user : 1
         * encircle_user_info : [{"id":"2113","user_avatar":"/storage/images/b6c8796e5c744b86e118752872a1c65c.jpg","rgb_image":"/storage/images/c6f1763b35c8309205245d8783412af0.png"}]
         * join_type : 0
         * join_type_info : null
         * content_info : []
         * keyword_info : []
         */

        private String id;
        private String name;
        private String image;
        private String dscribing_content;
        /**
         * Identifiers such as id, create_user_id and group_id are kept as strings, as the sample
         * quotes them ("44", "2113", "4").
         */
        private String create_user_id;
        private String create_user_avatar;
        private String create_user_name;
        private String create_user_signature;
        private String create_user_master_introduce;
        private String create_user_is_certification;
        private String group_id;
        /**
         * Image fields hold relative paths beginning /storage/images/, not full URLs.
         */
        private String banner_image;
        private String config_category;
        /**
         * hot_count, access_count and praise are quoted in the sample ("1", "29", "0"), so they
         * need parsing before any arithmetic.
         */
        private String hot_count;
        private String access_count;
        private String praise;
        /**
         * Kept as text. The sample value has nine digits after a decimal point, so Long.parseLong
         * would throw NumberFormatException on it, while a double or BigDecimal parse accepts it.
         */
        private String add_time;
        private String rgb_image;
        private String banner_rgb_image;
        /**
         * The is_ values are ints and are 0 in the sample; a key missing from the JSON also leaves
         * 0, so absence and 0 look the same.
         */
        private int is_creater;
        private int is_encircle_manager;
        private int is_follower;
        private int is_encircle_user;
        /**
         * These counts arrive as bare JSON numbers (7, 7 and 0 in the sample) and map straight to
         * int.
         */
        private int count_content;
        private int count_new_content;
        private int count_follow_user;
        /**
         * Unlike the counts around it, count_user arrives quoted ("1"), and it is typed String to
         * match.
         */
        private String count_user;
        private int is_encircle_apply;
        private int count_new_user;
        /**
         * Top-level join type as text ("0" in the sample); JoinTypeInfoBean has its own join_type,
         * and the two are read independently.
         */
        private String join_type;
        /**
         * It is null in the sample; a JSON null or a missing key leaves this field null, so
         * callers must check it before reading encircle_id or pay_price.
         */
        private JoinTypeInfoBean join_type_info;

        /**
         * With no element type given, Gson builds generic values: maps for objects, lists for
         * arrays, Double for numbers, and String or Boolean otherwise. The sample list is empty.
         */
        private List<?> content_info;
        /**
         * Each element is one small user object holding an id, an avatar path and an rgb_image
         * path; the sample has exactly one.
         */
        private List<EncircleUserInfoBean> encircle_user_info;
        /**
         * Elements get the same generic handling as content_info; the sample list is empty.
         */
        private List<?> keyword_info;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDscribing_content() {
            return dscribing_content;
        }

        public void setDscribing_content(String dscribing_content) {
            this.dscribing_content = dscribing_content;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public String getConfig_category() {
            return config_category;
        }

        public void setConfig_category(String config_category) {
            this.config_category = config_category;
        }

        public String getHot_count() {
            return hot_count;
        }

        public void setHot_count(String hot_count) {
            this.hot_count = hot_count;
        }

        public String getAccess_count() {
            return access_count;
        }

        public void setAccess_count(String access_count) {
            this.access_count = access_count;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getRgb_image() {
            return rgb_image;
        }

        public void setRgb_image(String rgb_image) {
            this.rgb_image = rgb_image;
        }

        public String getBanner_rgb_image() {
            return banner_rgb_image;
        }

        public void setBanner_rgb_image(String banner_rgb_image) {
            this.banner_rgb_image = banner_rgb_image;
        }

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public void setCreate_user_avatar(String create_user_avatar) {
            this.create_user_avatar = create_user_avatar;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        public String getCreate_user_master_introduce() {
            return create_user_master_introduce;
        }

        public void setCreate_user_master_introduce(String create_user_master_introduce) {
            this.create_user_master_introduce = create_user_master_introduce;
        }

        public String getCreate_user_is_certification() {
            return create_user_is_certification;
        }

        public void setCreate_user_is_certification(String create_user_is_certification) {
            this.create_user_is_certification = create_user_is_certification;
        }

        public String getCreate_user_signature() {
            return create_user_signature;
        }

        public void setCreate_user_signature(String create_user_signature) {
            this.create_user_signature = create_user_signature;
        }

        /**
         * Returns the raw int; this class gives no meaning to any particular value.
         */
        public int getIs_creater() {
            return is_creater;
        }

        public void setIs_creater(int is_creater) {
            this.is_creater = is_creater;
        }

        public int getIs_encircle_manager() {
            return is_encircle_manager;
        }

        public void setIs_encircle_manager(int is_encircle_manager) {
            this.is_encircle_manager = is_encircle_manager;
        }

        public int getIs_follower() {
            return is_follower;
        }

        public void setIs_follower(int is_follower) {
            this.is_follower = is_follower;
        }

        public int getIs_encircle_user() {
            return is_encircle_user;
        }

        public void setIs_encircle_user(int is_encircle_user) {
            this.is_encircle_user = is_encircle_user;
        }

        public int getIs_encircle_apply() {
            return is_encircle_apply;
        }

        public void setIs_encircle_apply(int is_encircle_apply) {
            this.is_encircle_apply = is_encircle_apply;
        }

        public int getCount_content() {
            return count_content;
        }

        public void setCount_content(int count_content) {
            this.count_content = count_content;
        }

        public int getCount_new_content() {
            return count_new_content;
        }

        public void setCount_new_content(int count_new_content) {
            this.count_new_content = count_new_content;
        }

        public int getCount_follow_user() {
            return count_follow_user;
        }

        public void setCount_follow_user(int count_follow_user) {
            this.count_follow_user = count_follow_user;
        }

        /**
         * Returns text, while getCount_new_user returns an int, so comparing the two needs a parse
         * first.
         */
        public String getCount_user() {
            return count_user;
        }

        public void setCount_user(String count_user) {
            this.count_user = count_user;
        }

        public int getCount_new_user() {
            return count_new_user;
        }

        public void setCount_new_user(int count_new_user) {
            this.count_new_user = count_new_user;
        }

        public String getJoin_type() {
            return join_type;
        }

        public void setJoin_type(String join_type) {
            this.join_type = join_type;
        }

        /**
         * Returns null whenever join_type_info was null or absent in the response.
         */
        public JoinTypeInfoBean getJoin_type_info() {
            return join_type_info;
        }

        public void setJoin_type_info(JoinTypeInfoBean join_type_info) {
            this.join_type_info = join_type_info;
        }

        /**
         * Elements are whatever Gson built for an untyped list, so readers must cast each element.
         */
        public List<?> getContent_info() {
            return content_info;
        }

        public void setContent_info(List<?> content_info) {
            this.content_info = content_info;
        }

        /**
         * Null if the key was absent; an empty JSON array gives an empty list instead.
         */
        public List<EncircleUserInfoBean> getEncircle_user_info() {
            return encircle_user_info;
        }

        public void setEncircle_user_info(List<EncircleUserInfoBean> encircle_user_info) {
            this.encircle_user_info = encircle_user_info;
        }

        public List<?> getKeyword_info() {
            return keyword_info;
        }

        public void setKeyword_info(List<?> keyword_info) {
            this.keyword_info = keyword_info;
        }


        /**
         * Sample values are encircle_id "171", join_type "1" and pay_price "25.00". All three stay
         * strings, so the price needs a decimal parse before use.
         */
        public static class JoinTypeInfoBean {
            /**
             * encircle_id : 171
             * join_type : 1
             * pay_price : 25.00
             */

            private String encircle_id;
            private String join_type;
            private String pay_price;

            public String getEncircle_id() {
                return encircle_id;
            }

            public void setEncircle_id(String encircle_id) {
                this.encircle_id = encircle_id;
            }

            public String getJoin_type() {
                return join_type;
            }

            public void setJoin_type(String join_type) {
                this.join_type = join_type;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }
        }

        /**
         * Maps one entry of encircle_user_info; in the sample its id and user_avatar equal the
         * item's create_user_id and create_user_avatar.
         */
        public static class EncircleUserInfoBean {
            /**
             * id : 2113
             * user_avatar : /storage/images/b6c8796e5c744b86e118752872a1c65c.jpg
             * rgb_image : /storage/images/c6f1763b35c8309205245d8783412af0.png
             */

            private String id;
            private String user_avatar;
            private String rgb_image;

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

            /**
             * A relative path like user_avatar; no host is added here.
             */
            public String getRgb_image() {
                return rgb_image;
            }

            public void setRgb_image(String rgb_image) {
                this.rgb_image = rgb_image;
            }
        }
    }
}
