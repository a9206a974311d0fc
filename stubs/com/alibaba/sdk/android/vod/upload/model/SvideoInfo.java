// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload.model): video metadata
// (not kept: the stand-in client sends the files only).
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {
    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setCateId(int cateId) {
    }
}
