/*
 * Plain data holder for one chat message, with public fields that callers read and write directly.
 * The only constructor takes millisTime, and every other field starts at its Java default (null,
 * 0, 0.0 or false).
 */
package com.garmeza.app.rong;

import android.net.Uri;

public class MessageBean {
    public MessageBean(String millisTime){
        this.millisTime = millisTime;
    }

    public String senderUserId;
    public int messageId;
    public String millisTime;
    public String text;
    public int messageType;
    public String senderPortraitUri;
    public String senderUserName;
    public Uri imageUri;
    public Uri voiceUri;
    public String extra;
    public long length;

    public String targetId;
    public String targetName;
    public String targetPortraitUri;

    public double latitude;
    public double longitude;
    public String address;
    public int duration;

    public boolean isFinished;
    public boolean isShowed;

    public String base64;

    public LocationBean locationBean;
}
