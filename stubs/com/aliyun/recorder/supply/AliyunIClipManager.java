// Stand-in for the Aliyun short-video SDK (com.aliyun.recorder.supply): the recorded clip parts.
package com.aliyun.recorder.supply;

public interface AliyunIClipManager {
    void setMinDuration(int minDuration);

    void setMaxDuration(int maxDuration);

    int getDuration();

    void deleteAllPart();
}
