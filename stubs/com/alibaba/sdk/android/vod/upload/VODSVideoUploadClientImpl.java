// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload): the VOD service is not
// reachable from here, so every upload is reported to the callback as failed and nothing is sent.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed("UploadNotAvailable", "VOD upload is not available");
            }
        });
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
    }
}
