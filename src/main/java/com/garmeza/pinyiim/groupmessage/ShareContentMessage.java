/*
 * Defines a custom Rong IM message that shares one piece of content as its ID, title, description,
 * image and type. encode and the byte[] constructor map these fields to JSON keys prefixed with
 * content_. writeToParcel and the Parcel constructor copy the fields, plus Rong's user and mention
 * info, through a Parcel in one fixed order.
 */
package com.garmeza.pinyiim.groupmessage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rong matches stored and received messages to this class by the value string, so changing it
 * affects which messages decode into this type.
 */
@MessageTag(value = "RC:Sharecontent", flag = 3)
public class ShareContentMessage extends MessageContent {


    //id
    private String id;
    //title
    private String title;
    //详情描述
    private String des;
    //配图
    private String image;
    //内容类型
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    ///编码为数据
    @Override
    public byte[] encode() {


        // Adds only non-empty fields, each under its wire key: title becomes content_title, des
        // becomes content_description, and so on. A message whose only value is the title "A"
        // encodes as {"content_title":"A"}. Unlike the Parcel form, no user or mention info is
        // written here.
        JSONObject jsonObject = new JSONObject();

        try {
            Log.e("wqq", "----NewcomersMessage  byte[] encode() ---进入-" + jsonObject);


            //内容标题
            if (!TextUtils.isEmpty(getTitle())) {
                jsonObject.put("content_title", this.getTitle());
            }
            //内容描述
            if (!TextUtils.isEmpty(getDes())) {
                jsonObject.put("content_description", this.getDes());
            }
            //内容ID
            if (!TextUtils.isEmpty(getId())) {
                jsonObject.put("content_id", this.getId());
            }
            //内容配图
            if (!TextUtils.isEmpty(getImage())) {
                jsonObject.put("content_main_image", this.getImage());
            }
            //内容类型
            if (!TextUtils.isEmpty(getType())) {
                jsonObject.put("content_type", this.getType());
            }
            Log.e("wqq", "----NewcomersMessage(encode()) --- 到结尾！！！");
            // The byte[] constructor decodes with UTF-8 as well, so the charset must match there.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            Log.e("wqq", "----NewcomersMessage(encode()) ---JSONException-" + e);
            e.printStackTrace();
        } catch (UnsupportedEncodingException e1) {
            Log.e("wqq", "----NewcomersMessage(encode()) ---UnsupportedEncodingException-" + e1);
            e1.printStackTrace();
        } catch (Exception e) {
            Log.e("wqq", "----NewcomersMessage(encode()) ---Exception-" + e);
            e.printStackTrace();
        }
        // Reached only after one of the catches above, so the caller gets null instead of bytes.
        return null;

    }

    //解码方法,解析为对象
    public ShareContentMessage(byte[] data) {
        String jsonstr = null;
        try {
            jsonstr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {

            JSONObject jsonObj = new JSONObject(jsonstr);

            // has() is checked first, so an absent key leaves the field null instead of
            // optString's empty-string fallback.
            if (jsonObj.has("content_title")) {
                setTitle(jsonObj.optString("content_title"));
            }

            if (jsonObj.has("content_description")) {
                setDes(jsonObj.optString("content_description"));
            }

            if (jsonObj.has("content_id")) {
                setId(jsonObj.optString("content_id"));
            }

            if (jsonObj.has("content_main_image")) {
                setImage(jsonObj.optString("content_main_image"));
            }
            if (jsonObj.has("content_type")) {
                setType(jsonObj.optString("content_type"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("tag", "-----------js---------" + jsonstr);
    }


    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Passes through to MessageContent. writeToParcel reads the user and mention info through
     * these methods.
     */
    @Override
    public UserInfo getUserInfo() {
        return super.getUserInfo();
    }


    @Override
    public MentionedInfo getMentionedInfo() {
        return super.getMentionedInfo();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes title, des, id, image, type, then user and mention info. The Parcel constructor
        // reads back in this same order, so both must change together.
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getDes());
        ParcelUtils.writeToParcel(dest, getId());
        ParcelUtils.writeToParcel(dest, getImage());
        ParcelUtils.writeToParcel(dest, getType());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }


    /**
     * 消息序列化
     */
    public static final Parcelable.Creator<ShareContentMessage> CREATOR = new Parcelable.Creator<ShareContentMessage>() {
        /**
         * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
         */

        @Override
        public ShareContentMessage createFromParcel(Parcel source) {
            // Android and Rong rebuild a message from a Parcel through this, which hands off to
            // the Parcel constructor.
            return new ShareContentMessage(source);
        }

        /**
         * 创建指定长度的原始类型数组
         */
        @Override
        public ShareContentMessage[] newArray(int size) {
            return new ShareContentMessage[size];
        }

    };

    /**
     * Mirrors writeToParcel's order field for field. A mismatch would shift values into the wrong
     * fields.
     */
    public ShareContentMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setDes(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
        setImage(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }


}
