/*
 * Fetches the guess-you-like goods list for the logged-in user and decodes its JSON array reply
 * into BeanGussYouLike entries. Each entry nests a UserInfo and an optional ImageItem. getParams
 * adds the user's id when one is known; decodeJSON builds the list and getBeanGussYouLike returns
 * it. All three nested types are inner classes, so every instance is bound to the enclosing
 * request object.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;
import com.rentarex.normal.BaseParserItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanGetcartRcomment extends BaseNormalHttpBean {

    /**
     * Null until a non-empty array is decoded, so callers of getBeanGussYouLike must expect null.
     */
    public List<BeanGussYouLike> mDatas;
    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // The constructor throws JSONException for text that is not an array, such as "{}" or "".
        JSONArray jsonArray=new JSONArray(jsonString);
        // An empty array returns before the list is replaced, so an earlier result stays in
        // mDatas.
        if (jsonArray==null||jsonArray.length()<=0)
            return;
            mDatas=new ArrayList<BeanGussYouLike>();
            for (int i=0;i<jsonArray.length();i++){
                BeanGussYouLike item=new BeanGussYouLike();
                // getJSONObject throws for a non-object element, leaving mDatas holding only the
                // entries added before it.
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                item.decodeJSON(jsonObject);
                mDatas.add(item);
            }
    }

    public List<BeanGussYouLike> getBeanGussYouLike() {
        return mDatas;
    }

    @Override
    public String getURL() {
        return URLConstant.GUESS_USER_LIKE_GOODS;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String,String> params=new HashMap<>();
        if (null!=Constant.mUserData){
            // Uses the literal key rather than a constant. When Constant.mUserData is null, the
            // map goes out empty.
            params.put("login_user_id",Constant.mUserData.id);
        }
        return params;
    }

    public class ImageItem extends BaseParserItemBean {
        public String absolute_path;
        /**
         * Width and height are kept as strings, so a JSON 300 is stored as "300".
         */
        public String width;
        public String height;

        public ImageItem() {
            absolute_path="";
            width="";
            height="";
            rgb_image="";
        }

        public String rgb_image;

        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            absolute_path = jsonObject.optString("absolute_path");
            width = jsonObject.optString("width");
            height = jsonObject.optString("height");
            rgb_image = jsonObject.optString("rgb_image");

        }
    }
    public class UserInfo extends BaseParserItemBean {
        public String id;

        public String user_name;
        public String user_avatar;//用户头像地址
        /**
         * follow_status and send_content_total default to 0, both before decoding and when their
         * keys are missing.
         */
        public int follow_status;//关注状态
        public int send_content_total;//发布的内容总数


        public UserInfo() {
            id = "";
            user_name = "";
            user_avatar = "";

        }
        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            id = jsonObject.optString("id");
            user_name = jsonObject.optString("user_name");
            user_avatar = jsonObject.optString("user_avatar");
            follow_status=jsonObject.optInt("follow_status");
            send_content_total=jsonObject.optInt("send_content_total");
        }
    }

    public class BeanGussYouLike  implements Serializable {
        public String content_format_price;
        public String content_price;
        public String count_collect;
        public String description;
        public String id;

        /**
         * An int here, while is_goods and is_sell are booleans. optBoolean accepts true or false
         * and the strings "true" or "false", and gives false for anything else.
         */
        public int is_praised;

        public boolean is_goods;
        public boolean is_sell;
        public String main_image_width;
        public String main_image_height;
        public String praise;//点赞次数
        public String rgb_image;
        public String send_user;
        public String title;
        public String type;
        public UserInfo mUserInfo;

        public ImageItem mMainImage;

        public void decodeJSON(JSONObject jsonObject) throws Exception {
            content_format_price = jsonObject.optString("content_format_price");
            content_price = jsonObject.optString("content_price");
            count_collect = jsonObject.optString("count_collect");
            description = jsonObject.optString("description");
            id = jsonObject.optString("id");
            is_praised=jsonObject.optInt("is_praised");

            is_goods = jsonObject.optBoolean("is_goods");
            is_sell = jsonObject.optBoolean("is_sell");
            main_image_width = jsonObject.optString("main_image_width");
            main_image_height = jsonObject.optString("main_image_height");
            praise = jsonObject.optString("praise");
            rgb_image = jsonObject.optString("rgb_image");
            send_user = jsonObject.optString("send_user");
            title = jsonObject.optString("title");

            type = jsonObject.optString("type");

            // mUserInfo is always created, so it is never null after decoding; without "user_info"
            // its strings stay "".
            JSONObject userJson=jsonObject.optJSONObject("user_info");
            mUserInfo=new UserInfo();
            if(null!=userJson){
                mUserInfo.decodeJSON(userJson);
            }


            JSONObject contentJson=jsonObject.optJSONObject("main_image");
            // mMainImage, by contrast, stays null when "main_image" is absent.
            if(null!=contentJson){
                mMainImage=new ImageItem();
                mMainImage.decodeJSON(contentJson);
            }

        }
    }
}
