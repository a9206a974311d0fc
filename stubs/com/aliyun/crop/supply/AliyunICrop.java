// Stand-in for the Aliyun short-video SDK (com.aliyun.crop.supply): the video cropper.
package com.aliyun.crop.supply;

import com.aliyun.crop.struct.CropParam;

public interface AliyunICrop {
    void setCropCallback(CropCallback callback);

    long getVideoDuration(String path) throws Exception;

    void setCropParam(CropParam param);

    int startCrop();
}
