// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload.session): HTTP settings
// (not kept: the stand-in client sends the files only).
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {

    public static class Builder {
        public Builder setMaxRetryCount(int count) {
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            return this;
        }

        public VodHttpClientConfig build() {
            return new VodHttpClientConfig();
        }
    }
}
