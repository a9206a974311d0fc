/*
 * Defines a custom Rong IM message that carries a newcomer's profile (ID, name, grade, avatar,
 * content and circle counts), the circle they joined, a text content and an extra string. It has
 * two forms. encode and the byte[] constructor turn it to and from a UTF-8 JSON object, while
 * writeToParcel and the Parcel constructor turn it to and from an Android Parcel. The two Parcel
 * methods must read and write fields in exactly the same order. Each JSON key written by encode
 * must match the key the byte[] constructor looks for. Rong's user and mention info travel in both
 * forms.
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
 * Rong matches stored and received messages to this class by the value string. Changing it stops
 * messages sent under the old tag from decoding into this type.
 */
@MessageTag(value = "RC:Newcomers", flag = 3)
public class NewcomersMessage extends MessageContent {
    //文本消息的内容
    private String content;
    //用户ID
    private String user_id;
    //用户昵称
    private String user_name;
    //用户等级
    private int user_grade;
    //用户头像
    private String user_avatar;
    //用户发布内容总数
    private int user_release_content_total;
    //用户加入圈子总数
    private int user_join_encircle_total;
    //加入圈子名称
    private String encircle_name;
    //加入圈子圈子说明
    private String encircle_vision;
    //扩展字段
    private String extra;

    /**
     * Used by obtain. It leaves the three ints at 0, which encode still writes because it only
     * skips -1.
     */
    public NewcomersMessage() {

    }

    //按文本内容创建消息
    public static NewcomersMessage obtain(String content) {
        NewcomersMessage model = new NewcomersMessage();
        model.setContent(content);
        return model;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public void setUser_grade(int user_grade) {
        this.user_grade = user_grade;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public int getUser_release_content_total() {
        return user_release_content_total;
    }

    public void setUser_release_content_total(int user_release_content_total) {
        this.user_release_content_total = user_release_content_total;
    }

    public int getUser_join_encircle_total() {
        return user_join_encircle_total;
    }

    public void setUser_join_encircle_total(int user_join_encircle_total) {
        this.user_join_encircle_total = user_join_encircle_total;
    }

    public String getEncircle_name() {
        return encircle_name;
    }

    public void setEncircle_name(String encircle_name) {
        this.encircle_name = encircle_name;
    }

    public String getEncircle_vision() {
        return encircle_vision;
    }

    public void setEncircle_vision(String encircle_vision) {
        this.encircle_vision = encircle_vision;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * These overrides only pass through to MessageContent, which holds the user and mention info
     * that encode and the Parcel methods read.
     */
    @Override
    public UserInfo getUserInfo() {
        return super.getUserInfo();
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        super.setUserInfo(userInfo);
    }

    @Override
    public MentionedInfo getMentionedInfo() {
        return super.getMentionedInfo();
    }

    @Override
    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        super.setMentionedInfo(mentionedInfo);
    }

    @Override
    public String toString() {
        return "NewcomersMessage{" +
                "content='" + content + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_grade=" + user_grade +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_release_content_total=" + user_release_content_total +
                ", user_join_encircle_total=" + user_join_encircle_total +
                ", encircle_name='" + encircle_name + '\'' +
                ", encircle_vision='" + encircle_vision + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }


    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    //写
    @Override
    public byte[] encode() {
        // Builds the JSON from only the fields that hold a value: strings are skipped when null or
        // empty, and ints when they equal -1. After obtain("hi"), for example, the object holds
        // content "hi" plus user_grade, user_release_content_total and user_join_encircle_total,
        // each 0.
        JSONObject jsonObject = new JSONObject();
        try {
            Log.e("wqq", "----NewcomersMessage  byte[] encode() ---进入-" + jsonObject);
            if (!TextUtils.isEmpty(getContent())) {
                jsonObject.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getUser_id())) {
                jsonObject.put("user_id", getUser_id());
            }
            if (!TextUtils.isEmpty(getUser_name())) {
                jsonObject.put("user_name", getUser_name());
            }
            // -1 is the skip marker, but no code here ever assigns -1. An untouched grade
            // therefore goes out as 0.
            if (getUser_grade() != -1) {
                jsonObject.put("user_grade", getUser_grade());
            }
            if (!TextUtils.isEmpty(getUser_avatar())) {
                jsonObject.put("user_avatar", getUser_avatar());
            }
            if (getUser_release_content_total() != -1) {
                jsonObject.put("user_release_content_total", getUser_release_content_total());
            }
            if (getUser_join_encircle_total() != -1) {
                jsonObject.put("user_join_encircle_total", getUser_join_encircle_total());
            }
            if (!TextUtils.isEmpty(getEncircle_name())) {
                jsonObject.putOpt("encircle_name", getEncircle_name());
            }

            if (!TextUtils.isEmpty(getEncircle_vision())) {
                jsonObject.putOpt("encircle_vision", getEncircle_vision());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObject.putOpt("extra", getExtra());
            }
            // The sender's user info and @-mention info are nested as JSON objects, so the byte[]
            // constructor can rebuild them with parseJsonToUserInfo and parseJsonToMentionInfo.
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("userInfo", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            Log.e("wqq", "----NewcomersMessage(encode()) --- 到结尾！！！");
            // UTF-8 is also the charset the byte[] constructor decodes with, so the two must
            // change together.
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
        // Reached only after one of the catches above. The caller then gets null instead of bytes.
        Log.e("wqq", "----NewcomersMessage(encode()) !!!!!  到结尾！！！");
        return null;
    }


    /**
     * 消息序列化
     */
    public static final Parcelable.Creator<NewcomersMessage> CREATOR = new Parcelable.Creator<NewcomersMessage>() {
        /**
         * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
         */

        @Override
        public NewcomersMessage createFromParcel(Parcel source) {
            return new NewcomersMessage(source);
        }

        /**
         * 创建指定长度的原始类型数组
         */
        @Override
        public NewcomersMessage[] newArray(int size) {
            return new NewcomersMessage[size];
        }

    };

    /**
     * Reads in exactly the order writeToParcel writes: content, circle name, circle vision, extra,
     * avatar, grade, user ID, join total, name, release total, then user and mention info.
     * Swapping any two reads would put values into the wrong fields.
     */
    public NewcomersMessage(Parcel in) {
        Log.e("wqq", "----NewcomersMessage  NewcomersMessage(Parcel in)  !进入");
        setContent(ParcelUtils.readFromParcel(in));
        setEncircle_name(ParcelUtils.readFromParcel(in));
        setEncircle_vision(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setUser_avatar(ParcelUtils.readFromParcel(in));
        // The three ints use readIntFromParcel to match the int values writeToParcel writes at the
        // same positions.
        setUser_grade(ParcelUtils.readIntFromParcel(in));
        setUser_id(ParcelUtils.readFromParcel(in));
        setUser_join_encircle_total(ParcelUtils.readIntFromParcel(in));
        setUser_name(ParcelUtils.readFromParcel(in));
        setUser_release_content_total(ParcelUtils.readIntFromParcel(in));

        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }



    /*写入到Parcelable中*/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the Parcel constructor at the same
        // position.
        Log.e("wqq", "----NewcomersMessage  writeToParcel !!!!!!!进入!!!!");
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getEncircle_name());
        ParcelUtils.writeToParcel(dest, getEncircle_vision());
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getUser_avatar());
        ParcelUtils.writeToParcel(dest, getUser_grade());
        ParcelUtils.writeToParcel(dest, getUser_id());
        ParcelUtils.writeToParcel(dest, getUser_join_encircle_total());
        ParcelUtils.writeToParcel(dest, getUser_name());
        ParcelUtils.writeToParcel(dest, getUser_release_content_total());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }




    /**
     * Rebuilds a message from encode's bytes. A key missing from the JSON leaves its field at null
     * or 0, so an int sent as 0 and an int left out decode the same. Invalid JSON is logged, not
     * thrown, and the message comes back with every field unset.
     */
    public NewcomersMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            Log.e("wqq", "----NewcomersMessage ---NewcomersMessage(byte[] data)开始走!!!" + jsonStr);
            // has() is checked first, so an absent key leaves the field as it was instead of
            // taking optString's empty-string fallback.
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("user_id")) {
                setUser_id(jsonObj.optString("user_id"));
            }
            if (jsonObj.has("user_name")) {
                setUser_name(jsonObj.optString("user_name"));
            }
            if (jsonObj.has("user_grade")) {
                setUser_grade(jsonObj.optInt("user_grade"));
            }
            if (jsonObj.has("user_avatar")) {
                setUser_avatar(jsonObj.optString("user_avatar"));
            }
            if (jsonObj.has("user_release_content_total")) {
                setUser_release_content_total(jsonObj.optInt("user_release_content_total"));
            }
            if (jsonObj.has("user_join_encircle_total")) {
                setUser_join_encircle_total(jsonObj.optInt("user_join_encircle_total"));
            }
            if (jsonObj.has("encircle_name")) {
                setEncircle_name(jsonObj.optString("encircle_name"));
            }
            if (jsonObj.has("encircle_vision")) {
                setEncircle_vision(jsonObj.optString("encircle_vision"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("userInfo")) {
                // getJSONObject throws when the value is not an object. That lands in the catch
                // below, and the fields set so far keep their values.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("userInfo")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            Log.e("wqq", "----NewcomersMessage(byte[] data) ---没出错-到结尾");
        } catch (JSONException e) {
            Log.e("wqq", "----NewcomersMessage(byte[] data) ---出错-" + e.getMessage());
        }
    }


}
