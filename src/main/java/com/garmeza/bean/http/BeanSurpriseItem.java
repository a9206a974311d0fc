/*
 * Holds one content item parsed from an org.json JSONObject, with two entry points that fill
 * overlapping public fields. Given a non-null object, decodeJSON reads the item's text, counters,
 * price and flag fields, and builds fresh MainImage and UserInfo objects from main_image and
 * user_info. decodeJSON1 reads a hotspot entry: first the common keys, then a branch chosen by
 * hotspot_type fills content fields plus a UserInfo1, circle fields plus a Contentinfo list, or a
 * signature plus a LableInfo list. The nested types are inner, not static, classes, so each one is
 * tied to the BeanSurpriseItem that creates it. Neither method clears fields set by the other
 * method or by an earlier call.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.rentarex.jsonreader.JsonReaderClass;
import com.rentarex.jsonreader.JsonReaderField;
import com.rentarex.normal.BaseParserItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanSurpriseItem extends BaseParserItemBean {

    /**
     * String fields start as "", so a bean that was never decoded reads as empty text rather than
     * null.
     */
    @JsonReaderField
    public String id = "";
    @JsonReaderField
    public String title = "";
    @JsonReaderField
    public String description = "";
    @JsonReaderField
    public String send_user = "";
    /**
     * Null until decodeJSON runs with a non-null object; after that it is never null.
     */
    @JsonReaderField(key = "main_image")
    public MainImage mMainImage;
    @JsonReaderField(key = "user_info")
    public UserInfo mUserInfo;
    @JsonReaderField
    public String view_count = "";
    @JsonReaderField
    public String rgb_image = "";
    @JsonReaderField
    public String praise = "";
    @JsonReaderField
    public String count_collect = "";
    @JsonReaderField
    public String type = "";
    @JsonReaderField
    public String estimated_value = "";
    @JsonReaderField
    public String total_count = "";
    /**
     * Stored as a String here; optString turns a JSON number 1 into "1".
     */
    @JsonReaderField
    public String is_praised = "";
    @JsonReaderField
    public String content_price = "";
    @JsonReaderField
    public String content_format_price = "";
    /**
     * optBoolean gives false for a missing key and accepts the strings "true" and "false"; a
     * number such as 1 also gives false.
     */
    @JsonReaderField
    public boolean is_goods;
    @JsonReaderField
    public boolean is_sell;


    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getIs_praised() {
        return is_praised;
    }

    public void setIs_praised(String is_praised) {
        this.is_praised = is_praised;
    }

    /**
     * These fields start null. Apart from name, image, position and image_rgb, each is assigned
     * only in its own hotspot_type branch of decodeJSON1, so banner_image, for example, stays null
     * for type "1".
     */
    public String detail;//内容详情地址
    public String main_image_height;//主图高
    public String main_image_width;//主图宽
    public String comment_count;
    public UserInfo1 userInfo1;//内容发布者的用户信息
    public String share_count;//内容被分享的次数
    /**
     * contentinfos becomes a list only for type "2" and lableInfos only for type "3"; otherwise
     * they stay null.
     */
    public List<Contentinfo> contentinfos;
    public List<LableInfo> lableInfos;
    public String hotspot_type;
    public String create_user_avatar;
    public String create_user_id;
    public String is_creater;
    public String is_follower;
    public String image_rgb;
    public String banner_image_rgb;
    public String is_encircle_manager;
    public String is_encircle_user;
    public String dscribing_content;
    public String position;
    public String banner_image;
    public String name;
    public String signature;
    public String image;

    /**
     * Neither decode method reads or writes this field; only its accessors do.
     */
    private String myString;

    public String getMyString() {
        return myString;
    }

    public void setMyString(String myString) {
        this.myString = myString;
    }

    @Override
    public void decodeJSON(JSONObject jsonObject) throws Exception {
        // A null object leaves every field, including mMainImage and mUserInfo, exactly as it was.
        if (jsonObject != null) {
            // optString returns "" for a missing key, so these fields are never made null here.
            id = jsonObject.optString("id");
            title = jsonObject.optString("title");
            description = jsonObject.optString("description");
            send_user = jsonObject.optString("send_user");
            view_count = jsonObject.optString("view_count");

            rgb_image = jsonObject.optString("rgb_image");
            praise = jsonObject.optString("praise");
            count_collect = jsonObject.optString("count_collect");

            type = jsonObject.optString("type");
            estimated_value = jsonObject.optString("estimated_value");
            total_count = jsonObject.optString("total_count");

            is_goods = jsonObject.optBoolean("is_goods");
            is_sell = jsonObject.optBoolean("is_sell");
            is_praised = jsonObject.optString("is_praised");

            content_price = jsonObject.optString("content_price");
            content_format_price = jsonObject.optString("content_format_price");

            // A new MainImage is built even when main_image is absent. Its decodeJSON ignores
            // null, so the result has "" fields rather than being null.
            mMainImage = new MainImage();
            mMainImage.decodeJSON(jsonObject.optJSONObject("main_image"));

            mUserInfo = new UserInfo();
            mUserInfo.decodeJSON(jsonObject.optJSONObject("user_info"));

        }

    }


    // Parses a hotspot entry; the fields read depend on hotspot_type
    public void decodeJSON1(JSONObject jsonObject) throws Exception {
        // Logs the whole input object at error level under the tag "tag".
        Log.e("tag", "decodeJSON1: ==" + jsonObject);
        if (jsonObject != null) {
            hotspot_type = jsonObject.optString("hotspot_type");
            id = jsonObject.optString("id");
            name = jsonObject.optString("name");
            image = jsonObject.optString("image");
            position = jsonObject.optString("position");
            image_rgb = jsonObject.optString("image_rgb");

            // A missing hotspot_type becomes "", so no branch runs and only the six common fields
            // are set. Any other value, such as "4", behaves the same way.
            if (hotspot_type.equals("1")) {
                description = jsonObject.optString("description");
                detail = jsonObject.optString("detail");
                send_user = jsonObject.optString("send_user");
                main_image_height = jsonObject.optString("main_image_height");
                main_image_width = jsonObject.optString("main_image_width");

                count_collect = jsonObject.optString("count_collect");
                comment_count = jsonObject.optString("comment_count");
                share_count = jsonObject.optString("share_count");
                type = jsonObject.optString("type");
                estimated_value = jsonObject.optString("estimated_value");
                total_count = jsonObject.optString("total_count");

                JSONObject send_user_info = jsonObject.optJSONObject("send_user_info");
                // Always created for type "1". If send_user_info is absent, its fields keep their
                // "" defaults.
                userInfo1 = new UserInfo1();
                userInfo1.decodeJSON(send_user_info);

            } else if (hotspot_type.equals("2")) {
                dscribing_content = jsonObject.optString("dscribing_content");
                banner_image = jsonObject.optString("banner_image");
                create_user_id = jsonObject.optString("create_user_id");
                is_creater = jsonObject.optString("is_creater");
                is_follower = jsonObject.optString("is_follower");
                image_rgb = jsonObject.optString("image_rgb");
                banner_image_rgb = jsonObject.optString("banner_image_rgb");
                is_encircle_user = jsonObject.optString("is_encircle_user");
                is_encircle_manager = jsonObject.optString("is_encircle_manager");
                create_user_avatar = jsonObject.optString("create_user_avatar");

                JSONArray content_info = jsonObject.optJSONArray("content_info");
                // The list is created before the loop, so a missing content_info gives an empty
                // list, not null. The loop bound s is read once and is 0 when the array is absent.
                contentinfos = new ArrayList();

                for (int i = 0, s = content_info == null ? 0 : content_info.length(); i < s; i++) {
                    Contentinfo contentinfo = new Contentinfo();
                    // getJSONObject throws if an element is not an object, which ends the decode
                    // with contentinfos holding only the earlier entries.
                    JSONObject jsonObject1 = content_info.getJSONObject(i);
                    if (jsonObject1 != null) {
                        contentinfo.decodeJSON(jsonObject1);
                    }
                    contentinfos.add(contentinfo);
                }
            } else if (hotspot_type.equals("3")) {
                signature = jsonObject.optString("signature");
                JSONArray label_info = jsonObject.optJSONArray("label_info");
                // As for content_info: the list is empty when label_info is missing, and a
                // non-object element makes getJSONObject throw partway through.
                lableInfos = new ArrayList();
                for (int i = 0, s = label_info == null ? 0 : label_info.length(); i < s; i++) {
                    LableInfo lableInfo = new LableInfo();
                    JSONObject jsonObject1 = label_info.getJSONObject(i);
                    lableInfo.decodeJSON(jsonObject1);
                    lableInfos.add(lableInfo);
                }

            }


        }
    }

    /**
     * As an inner class, each instance keeps a reference to its BeanSurpriseItem, so code outside
     * this class must create one with outer.new MainImage().
     */
    @JsonReaderClass
    public class MainImage extends BaseParserItemBean {

        @JsonReaderField
        public String absolute_path = "";
        @JsonReaderField
        public String width = "";
        @JsonReaderField
        public String height = "";
        @JsonReaderField
        public String rgb_image = "";

        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            if (jsonObject != null) {
                absolute_path = jsonObject.optString("absolute_path");
                width = jsonObject.optString("width");
                height = jsonObject.optString("height");
                rgb_image = jsonObject.optString("rgb_image");
            }
        }
    }

    @JsonReaderClass
    public class UserInfo extends BaseParserItemBean {

        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String user_name = "";
        @JsonReaderField
        public String user_avatar = "";
        @JsonReaderField
        public int follow_status;
        @JsonReaderField
        public int send_content_total;

        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            if (jsonObject != null) {
                id = jsonObject.optString("id");
                user_name = jsonObject.optString("user_name");
                user_avatar = jsonObject.optString("user_avatar");
                // optInt gives 0 for a missing key and also accepts numeric strings, for example
                // "5" → 5.
                follow_status = jsonObject.optInt("follow_status");
                send_content_total = jsonObject.optInt("send_content_total");
            }
        }
    }


    /**
     * Filled from send_user_info for type "1". Unlike UserInfo, it does not extend
     * BaseParserItemBean and has no follow or count fields.
     */
    public class UserInfo1 {
        public String id = "";
        public String user_name = "";
        public String user_avatar = "";


        public String user_avatar_rgb = "";


        public void decodeJSON(JSONObject jsonObject) throws Exception {

            if (jsonObject != null) {


                id = jsonObject.optString("id");
                user_name = jsonObject.optString("user_name");
                user_avatar = jsonObject.optString("user_avatar");

                user_avatar_rgb = jsonObject.optString("user_avatar_rgb");

            }
        }

    }

    /**
     * Fields stay null until decodeJSON receives a non-null object.
     */
    public class Contentinfo {
        public String encircle_id;
        public String content_id;
        public String rgb_image;
        public String main_image;
        public String banner_image_rgb;

        public void decodeJSON(JSONObject jsonObject1) throws Exception {
            if (jsonObject1 != null) {
                encircle_id = jsonObject1.optString("encircle_id");
                content_id = jsonObject1.optString("content_id");
                rgb_image = jsonObject1.optString("rgb_image");
                main_image = jsonObject1.optString("main_image");
                banner_image_rgb = jsonObject1.optString("banner_image_rgb");
            }
        }
    }

    /**
     * Maps the JSON keys id, title and image onto lableInfoId, title1 and lableInfoimage, so they
     * do not clash with the outer item's id and title.
     */
    public class LableInfo {
        public String title1;
        public String lableInfoId;
        public String lableInfoimage;
        public String label_image_rgb;

        public void decodeJSON(JSONObject jsonObject) throws Exception {
            if (jsonObject != null) {
                lableInfoId = jsonObject.optString("id");
                title1 = jsonObject.optString("title");
                lableInfoimage = jsonObject.optString("image");
                label_image_rgb = jsonObject.optString("label_image_rgb");

            }
        }


    }
}
