/*
 * Parses one item of a goods or content list response from a JSON object into public string and
 * boolean fields, plus up to three nested objects built by inner classes. The outer decodeJSON
 * reads the flat keys first. Then, for each of main_image, user_info and discover_content_info
 * that holds a JSON object, it creates the matching inner instance and has that instance decode
 * itself. The inner classes are non-static, so each instance is bound to the item that created it.
 * ContentInfo relies on this to store its nested user on the item's userInfoOne field. Getters
 * return the fields unchanged.
 */
package com.garmeza.bean.http.shoppingbean;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanNewGoodsListResponseItem extends BaseParserItemBean {
    public String id;

    public String title;
    public String description;
    public String send_user;
    public String main_image_height;
    public String rgb_image;
    public String praise;
    public String count_collect;
    public String type;
    /**
     * is_goods and is_sell are read with optBoolean, so a missing key gives false; is_praised,
     * though also a flag, is kept as the raw string.
     */
    public boolean is_goods;
    public boolean is_sell;
    public String content_price;
    public String content_format_price;
    public String is_praised;
    /**
     * Nested objects stay null unless the matching key holds a JSON object, so readers must
     * null-check them.
     */
    public MainImage mainImage;
    public UserInfo userInfo;
    public ContentInfo contentInfo;
    /**
     * Set only by ContentInfo.decodeJSON, so it is filled only when discover_content_info exists
     * and itself contains a user_info object; it is not decoded from the item's own user_info key.
     */
    public ContentInfo.UserInfoOne userInfoOne;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getSend_user() {
        return send_user;
    }

    public String getMain_image_height() {
        return main_image_height;
    }

    public String getRgb_image() {
        return rgb_image;
    }

    public String getPraise() {
        return praise;
    }

    public String getCount_collect() {
        return count_collect;
    }

    public String getType() {
        return type;
    }

    public boolean getIs_goods() {
        return is_goods;
    }

    public boolean getIs_sell() {
        return is_sell;
    }

    public String getContent_price() {
        return content_price;
    }


    public String getContent_format_price() {
        return content_format_price;
    }

    public String getIs_praised() {
        return is_praised;
    }

    public MainImage getMainImage() {
        return mainImage;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
    public ContentInfo getContentInfo() {
        return contentInfo;
    }
    public ContentInfo.UserInfoOne getUserInfoOne() {
        return userInfoOne;
    }



    @Override
    public void decodeJSON(JSONObject jsonObject) throws Exception {
        // A null argument leaves every field as it was instead of throwing. optString yields an
        // empty string for a missing key, so an input of {"id":"7"} ends with id "7", title "" and
        // every other string field "".
        if (jsonObject != null) {
            id = jsonObject.optString("id");
            title = jsonObject.optString("title");
            description = jsonObject.optString("description");
            send_user = jsonObject.optString("send_user");
            main_image_height = jsonObject.optString("main_image_height");
            rgb_image = jsonObject.optString("rgb_image");
            praise = jsonObject.optString("praise");
            count_collect = jsonObject.optString("count_collect");
            type = jsonObject.optString("type");
            is_goods = jsonObject.optBoolean("is_goods");
            is_sell = jsonObject.optBoolean("is_sell");
            content_price = jsonObject.optString("content_price");
            content_format_price = jsonObject.optString("content_format_price");
            is_praised = jsonObject.optString("is_praised");

            // The three nested decodes are independent. A key that is absent or not an object
            // skips its block, and the field then keeps whatever it held before this call.
            JSONObject mainJB = jsonObject.optJSONObject("main_image");
            if (mainJB != null) {
                mainImage = new MainImage();
                mainImage.decodeJSON(mainJB);
            }

            JSONObject userInJB = jsonObject.optJSONObject("user_info");
            if (userInJB != null) {
                userInfo = new UserInfo();
                userInfo.decodeJSON(userInJB);
            }
            //发现模型详情
            JSONObject discoverContentInfo = jsonObject.optJSONObject("discover_content_info");
            // Decoding ContentInfo can also set this item's userInfoOne as a side effect.
            if (discoverContentInfo != null) {
                contentInfo = new ContentInfo();
                contentInfo.decodeJSON(discoverContentInfo);
            }

        }
    }

    @Override
    public String toString() {
        // Boolean fields are quoted like strings here, and nested objects are appended through
        // their own toString, printing "null" when absent.
        return "BeanNewGoodsListResponseItem{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", send_user='" + send_user + '\'' +
                ", main_image_height='" + main_image_height + '\'' +
                ", rgb_image='" + rgb_image + '\'' +
                ", praise='" + praise + '\'' +
                ", count_collect='" + count_collect + '\'' +
                ", type='" + type + '\'' +
                ", is_goods='" + is_goods + '\'' +
                ", is_sell='" + is_sell + '\'' +
                ", content_price='" + content_price + '\'' +
                ", content_format_price='" + content_format_price + '\'' +
                ", is_praised='" + is_praised + '\'' +
                ", mainImage=" + mainImage +
                ", userInfo=" + userInfo +
                ", contentInfo=" + contentInfo +
                ", userInfoOne=" + userInfoOne +
                '}';
    }

    /**
     * Image metadata for the item; width and height are kept as strings, not numbers.
     */
    public class MainImage extends BaseParserItemBean {

        public String absolute_path = "";//http路径
        public String rgb_image = "";
        public String width;
        public String height;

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

        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            // There is no null check here because the outer decodeJSON calls this only with a
            // non-null object. Afterwards each field holds the key's value or "", replacing the ""
            // initializers.
            absolute_path = jsonObject.optString("absolute_path");
            rgb_image = jsonObject.optString("rgb_image");
            width = jsonObject.optString("width");
            height = jsonObject.optString("height");
        }
    }

    /**
     * The item's sender, decoded from the item's own user_info key.
     */
    public class UserInfo extends BaseParserItemBean {
        public String id = "";
        public String user_name = "";
        public String user_avatar = "";
        /**
         * These initializers are visible only before decodeJSON runs, because decoding replaces
         * every field with the key's value or an empty string.
         */
        public String follow_status = "follow_status";
        public String send_content_total = "send_content_total";

        public String getId() {
            return id;
        }
        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getFollow_status() {
            return follow_status;
        }

        public String getSend_content_total() {
            return send_content_total;
        }


        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            id = jsonObject.optString("id");
            user_name = jsonObject.optString("user_name");
            user_avatar = jsonObject.optString("user_avatar");
            follow_status = jsonObject.optString("follow_status");
            send_content_total = jsonObject.optString("send_content_total");
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "id='" + id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", user_avatar='" + user_avatar + '\'' +
                    ", follow_status='" + follow_status + '\'' +
                    ", send_content_total='" + send_content_total + '\'' +
                    '}';
        }
    }

    /**
     * Details of the linked discover content. Every field starts as "" and decodeJSON overwrites
     * it with the value or "". Here main_image is a plain string, not a MainImage.
     */
    public class ContentInfo extends BaseParserItemBean {
        public String id = "";
        public String title = "";
        public String send_user = "";
        public String description = "";
        public String main_image = "";
        public String main_image_width = "";
        public String main_image_height = "";
        public String total_count = "";

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
        public String getSend_user() {
            return send_user;
        }

        public String getDescription() {
            return description;
        }

        public String getMain_image() {
            return main_image;
        }

        public String getMain_image_width() {
            return main_image_width;
        }
        public String getMain_image_height() {
            return main_image_height;
        }

        public String getTotal_count() {
            return total_count;
        }

        @Override
        public String toString() {
            return "ContentInfo{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", send_user='" + send_user + '\'' +
                    ", description='" + description + '\'' +
                    ", main_image='" + main_image + '\'' +
                    ", main_image_width='" + main_image_width + '\'' +
                    ", main_image_height='" + main_image_height + '\'' +
                    ", total_count='" + total_count + '\'' +
                    '}';
        }

        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            id = jsonObject.optString("id");
            title = jsonObject.optString("title");
            send_user = jsonObject.optString("send_user");
            description = jsonObject.optString("description");
            main_image = jsonObject.optString("main_image");
            main_image_width = jsonObject.optString("main_image_width");
            main_image_height = jsonObject.optString("main_image_height");
            total_count = jsonObject.optString("total_count");
            // userInfoOne resolves to the outer item's field because ContentInfo declares none of
            // its own. The new UserInfoOne is created as an inner instance of this ContentInfo.
            JSONObject user_info = jsonObject.optJSONObject("user_info");
            if (user_info != null) {
                // stored on the enclosing item
                userInfoOne = new UserInfoOne();
                userInfoOne.decodeJSON(user_info);
            }
        }
        /**
         * Minimal user record (id, name, avatar) for the content's user_info. As an inner class of
         * ContentInfo, it can only be created through a ContentInfo instance.
         */
        public class UserInfoOne extends BaseParserItemBean {
            public String id = "";
            public String user_name = "";
            public String user_avatar = "";
            public String getId() {
                return id;
            }
            public String getUser_name() {
                return user_name;
            }
            @Override
            public String toString() {
                return "UserInfoOne{" +
                        "id='" + id + '\'' +
                        ", user_name='" + user_name + '\'' +
                        ", user_avatar='" + user_avatar + '\'' +
                        '}';
            }

            public String getUser_avatar() {
                return user_avatar;
            }


            @Override
            public void decodeJSON(JSONObject jsonObject) throws Exception {
                id = jsonObject.optString("id");
                user_name = jsonObject.optString("user_name");
                user_avatar = jsonObject.optString("user_avatar");
            }
        }
    }


}
