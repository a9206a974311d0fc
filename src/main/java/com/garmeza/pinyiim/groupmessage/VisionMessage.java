package com.garmeza.pinyiim.groupmessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 圈子愿景消息: the circle's vision text, shown as a notice in the group. It carries what a RuleMessage carries,
 * under its own tag.
 */
@MessageTag(value = "RC:Vision", flag = 3)
public class VisionMessage extends RuleMessage {

    public static final Parcelable.Creator<VisionMessage> CREATOR = new Parcelable.Creator<VisionMessage>() {

        @Override
        public VisionMessage createFromParcel(Parcel source) {
            return new VisionMessage(source);
        }

        @Override
        public VisionMessage[] newArray(int size) {
            return new VisionMessage[size];
        }

    };

    public VisionMessage(Parcel in) {
        super(in);
    }

    public VisionMessage(byte[] data) {
        super(data);
    }
}
