/*
 * Holds one entry from the detailed-information reply. Its flat fields come from direct keys of a
 * JSON object, and the nested "main_image" and "user_info" objects are each decoded into an inner
 * class instance. decodeJSON is the only method here that writes the fields; the getters just
 * return them. MainImage and UserInfo are inner (non-static) classes, so each instance is tied to
 * the item that creates it.
 */
package com.garmeza.bean.http.shoppingbean;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanCurrentDetailedInformationResponseItem extends BaseParserItemBean {

    public int id;//专题id
    public String title;//专题名称
    public String description;//专题描述
    public int send_user;//发布用户id
    public String rgb_image;//专题背景色
    public int praise;//点赞次数
    public int count_collect;//收藏次数
    /**
     * These three flags are read as strings with optString, so a JSON true arrives as "true" and a
     * missing key as an empty string.
     */
    public String is_goods;//是否含有商品
    public String is_sell;//商品是否在售
    public String is_praised;//是否点赞

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getSend_user() {
        return send_user;
    }

    public String getRgb_image() {
        return rgb_image;
    }

    public int getPraise() {
        return praise;
    }

    public int getCount_collect() {
        return count_collect;
    }

    public String getIs_goods() {
        return is_goods;
    }

    public String getIs_sell() {
        return is_sell;
    }

    public String getIs_praised() {
        return is_praised;
    }

    public MainImage getMainImage() {
        return mainImage;
    }

    /**
     * Stays null when the reply has no "main_image" object, so readers must check it before use.
     */
    public MainImage mainImage;//专题背景图

    public class MainImage extends BaseParserItemBean{
        /**
         * The strings start empty so an unfilled image never yields null for them; width and
         * height default to 0.
         */
        public String absolute_path="";
        public int width;
        public int height;
        public String rgb_image="";

        public String getAbsolute_path() {
            return absolute_path;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getRgb_image() {
            return rgb_image;
        }

        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            absolute_path = jsonObject.optString("absolute_path");
            rgb_image=jsonObject.optString("rgb_image");
            width = jsonObject.optInt("width");
            height = jsonObject.optInt("height");
        }
    }

    /**
     * Has no getters; callers read its fields directly after getUserInfo returns a non-null value.
     */
    public class UserInfo extends BaseParserItemBean{//用户信息
        public String id="";
        public String user_name="";
        public String user_avatar="";//用户头像地址



        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            id = jsonObject.optString("id");
            user_name=jsonObject.optString("user_name");
            user_avatar = jsonObject.optString("user_avatar");

        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Null unless the reply carries a "user_info" object.
     */
    public UserInfo userInfo;

    @Override
    public void decodeJSON(JSONObject jsonObject) throws Exception {
        // A null argument returns without touching any field. Missing numeric keys become 0 and
        // missing text keys become "" through optInt and optString. optInt also converts a numeric
        // string, so "12" gives 12.
        if (jsonObject!=null){
            id=jsonObject.optInt("id");
            send_user=jsonObject.optInt("send_user");
            praise=jsonObject.optInt("praise");
            count_collect=jsonObject.optInt("count_collect");
            title=jsonObject.optString("title");
            description=jsonObject.optString("description");
            rgb_image=jsonObject.optString("rgb_image");
            is_goods=jsonObject.optString("is_goods");
            is_sell=jsonObject.optString("is_sell");
            is_praised=jsonObject.optString("is_praised");

            JSONObject mainImageJSON=jsonObject.optJSONObject("main_image");

            // A later decode of an object without these keys leaves the earlier mainImage or
            // userInfo in place rather than clearing it.
            if (mainImageJSON!=null){
                mainImage=new MainImage();
                mainImage.decodeJSON(mainImageJSON);
            }

            JSONObject userInfoJSON=jsonObject.optJSONObject("user_info");

            if (userInfoJSON!=null){
                userInfo=new UserInfo();
                userInfo.decodeJSON(userInfoJSON);
            }

        }
    }
}
