// Stand-in for the Aliyun short-video SDK (com.aliyun.struct.recorder): output video size of the recorder
// (the stand-in recorder records nothing, so the size is not kept).
package com.aliyun.struct.recorder;

public class MediaInfo {
    public void setVideoWidth(int videoWidth) {
    }

    public void setVideoHeight(int videoHeight) {
    }
}
