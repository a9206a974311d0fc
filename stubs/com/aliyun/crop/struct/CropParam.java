// Stand-in for the Aliyun short-video SDK (com.aliyun.crop.struct): crop settings (the stand-in cropper crops
// nothing, so none are kept).
package com.aliyun.crop.struct;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;

public class CropParam {
    public void setOutputPath(String outputPath) {
    }

    public void setInputPath(String inputPath) {
    }

    public void setOutputWidth(int outputWidth) {
    }

    public void setOutputHeight(int outputHeight) {
    }

    public void setStartTime(long startTime) {
    }

    public void setEndTime(long endTime) {
    }

    public void setScaleMode(ScaleMode scaleMode) {
    }

    public void setFrameRate(int frameRate) {
    }

    public void setGop(int gop) {
    }

    public void setVideoBitrate(int videoBitrate) {
    }

    public void setQuality(VideoQuality quality) {
    }

    public void setFillColor(int fillColor) {
    }

    public void setUseGPU(boolean useGPU) {
    }
}
