/*
 * Custom RongCloud message content carrying a member's card. encode turns it into UTF-8 JSON bytes
 * for sending and the byte[] constructor reads them back, while writeToParcel and the Parcel
 * constructor move it between components. Both paths also carry the base class's userInfo and
 * mentionedInfo. Empty strings are left out of the JSON and stay null after decoding, but the
 * three numbers are always sent.
 */
package com.garmeza.pinyiim.groupmessage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群名片消息: a member's card (avatar, sex, grade, totals) posted into a group.
 */
@MessageTag(value = "RC:GroupCard", flag = 3)
public class GroupCardMessage extends MessageContent {
    //文本消息的内容
    private String content;
    //用户ID
    private String user_id;
    //用户头像
    private String user_avatar;
    //用户性别
    private String user_sex;
    //用户等级
    private int user_grade;
    //用户发布内容总数
    private int user_release_content_total;
    //用户加入圈子总数
    private int user_join_encircle_total;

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

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public void setUser_grade(int user_grade) {
        this.user_grade = user_grade;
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

    //写
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null and empty strings are skipped, so the receiver sees them as null, not "".
            if (!TextUtils.isEmpty(getContent())) {
                jsonObject.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getUser_id())) {
                jsonObject.put("user_id", getUser_id());
            }
            if (!TextUtils.isEmpty(getUser_avatar())) {
                jsonObject.put("user_avatar", getUser_avatar());
            }
            if (!TextUtils.isEmpty(getUser_sex())) {
                jsonObject.put("user_sex", getUser_sex());
            }
            // Numbers are always written, so a 0 is sent and read back as 0.
            jsonObject.put("user_grade", getUser_grade());
            jsonObject.put("user_release_content_total", getUser_release_content_total());
            jsonObject.put("user_join_encircle_total", getUser_join_encircle_total());
            // Sender and mention data from the base class go along only when set.
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("userInfo", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            // Returns null if a JSON or encoding error is caught.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 消息序列化
     */
    public static final Parcelable.Creator<GroupCardMessage> CREATOR = new Parcelable.Creator<GroupCardMessage>() {

        // Rebuilds a message through the Parcel constructor when it is unparcelled.
        @Override
        public GroupCardMessage createFromParcel(Parcel source) {
            return new GroupCardMessage(source);
        }

        @Override
        public GroupCardMessage[] newArray(int size) {
            return new GroupCardMessage[size];
        }

    };

    public GroupCardMessage(Parcel in) {
        // Same order as writeToParcel.
        setContent(ParcelUtils.readFromParcel(in));
        setUser_avatar(ParcelUtils.readFromParcel(in));
        // Grade and both totals are ints and must be read with readIntFromParcel at the same
        // positions they were written, or every later value shifts.
        setUser_grade(ParcelUtils.readIntFromParcel(in));
        setUser_id(ParcelUtils.readFromParcel(in));
        setUser_join_encircle_total(ParcelUtils.readIntFromParcel(in));
        setUser_release_content_total(ParcelUtils.readIntFromParcel(in));
        setUser_sex(ParcelUtils.readFromParcel(in));
        // Sender and mention info close the parcel, after the card's own fields.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /*写入到Parcelable中*/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes content, avatar, grade, id, join total, release total, sex, user info, then
        // mention info; the Parcel constructor reads that same sequence.
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getUser_avatar());
        ParcelUtils.writeToParcel(dest, getUser_grade());
        ParcelUtils.writeToParcel(dest, getUser_id());
        ParcelUtils.writeToParcel(dest, getUser_join_encircle_total());
        ParcelUtils.writeToParcel(dest, getUser_release_content_total());
        ParcelUtils.writeToParcel(dest, getUser_sex());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    //解码方法,解析为对象
    public GroupCardMessage(byte[] data) {
        String jsonStr = null;
        try {
            // Decodes the bytes as UTF-8, the charset encode writes.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // A malformed body is logged and leaves any field not yet set at its default: null
            // strings and zero counts.
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is applied only if present, so an absent field keeps its default.
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("user_id")) {
                setUser_id(jsonObj.optString("user_id"));
            }
            if (jsonObj.has("user_avatar")) {
                setUser_avatar(jsonObj.optString("user_avatar"));
            }
            if (jsonObj.has("user_sex")) {
                setUser_sex(jsonObj.optString("user_sex"));
            }
            if (jsonObj.has("user_grade")) {
                // optInt gives 0 for a value that cannot be read as a number.
                setUser_grade(jsonObj.optInt("user_grade"));
            }
            if (jsonObj.has("user_release_content_total")) {
                setUser_release_content_total(jsonObj.optInt("user_release_content_total"));
            }
            if (jsonObj.has("user_join_encircle_total")) {
                setUser_join_encircle_total(jsonObj.optInt("user_join_encircle_total"));
            }
            if (jsonObj.has("userInfo")) {
                // A userInfo that is not a JSON object throws, and mentionedInfo is then never
                // read.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("userInfo")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
