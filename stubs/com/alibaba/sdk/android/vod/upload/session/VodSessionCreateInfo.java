// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload.session): what to upload
// and the STS credentials (not kept: the stand-in client uploads nothing).
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

public class VodSessionCreateInfo {

    public static class Builder {
        public Builder setImagePath(String path) {
            return this;
        }

        public Builder setVideoPath(String path) {
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            return this;
        }

        public Builder setSecurityToken(String securityToken) {
            return this;
        }

        public Builder setRequestID(String requestID) {
            return this;
        }

        public Builder setExpriedTime(String expriedTime) {
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo info) {
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig config) {
            return this;
        }

        public VodSessionCreateInfo build() {
            return new VodSessionCreateInfo();
        }
    }
}
