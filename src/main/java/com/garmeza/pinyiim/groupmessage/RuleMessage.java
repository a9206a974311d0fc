/*
 * Custom RongCloud message content holding a single text. encode writes it as UTF-8 JSON bytes and
 * the byte[] constructor reads them back, while the Parcel pair moves it between components. The
 * base class's userInfo and mentionedInfo travel with it on both paths.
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
 * 圈子规则消息: the circle's rules, shown as a notice in the group.
 */
@MessageTag(value = "RC:Rule", flag = 3)
public class RuleMessage extends MessageContent {
    //文本消息的内容
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    //写
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // An empty or null text is left out, so the receiver keeps content null.
            if (!TextUtils.isEmpty(getContent())) {
                jsonObject.put("content", getContent());
            }
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("userInfo", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Reached only after a caught JSON or encoding error.
        return null;
    }

    /**
     * 消息序列化
     */
    public static final Parcelable.Creator<RuleMessage> CREATOR = new Parcelable.Creator<RuleMessage>() {

        @Override
        public RuleMessage createFromParcel(Parcel source) {
            // Rebuilds the message through the Parcel constructor.
            return new RuleMessage(source);
        }

        @Override
        public RuleMessage[] newArray(int size) {
            return new RuleMessage[size];
        }

    };

    public RuleMessage(Parcel in) {
        // Same order as writeToParcel.
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /*写入到Parcelable中*/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the text, user info, then mention info; the Parcel constructor reads the same
        // sequence, so both must change together.
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    //解码方法,解析为对象
    public RuleMessage(byte[] data) {
        String jsonStr = null;
        try {
            // Decoded as UTF-8, the charset encode writes.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Malformed JSON is logged and leaves the fields null.
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Keys that are absent leave their fields untouched.
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("userInfo")) {
                // A userInfo that is not a JSON object throws, and mentionedInfo is then skipped.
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
