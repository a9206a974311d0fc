// Stand-in for the Aliyun short-video SDK (com.aliyun.recorder.supply): the video recorder.
package com.aliyun.recorder.supply;

import android.opengl.GLSurfaceView;

import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;

public interface AliyunIRecorder {
    void setDisplayView(GLSurfaceView view);

    void setOnFrameCallback(OnFrameCallBack callback);

    void setRecordCallback(RecordCallback callback);

    AliyunIClipManager getClipManager();

    void setMediaInfo(MediaInfo info);

    int getCameraCount();

    void setCamera(CameraType type);

    int switchCamera();

    void setBeautyLevel(int level);

    void setBeautyStatus(boolean on);

    void setFocusMode(int mode);

    void setOutputPath(String path);

    void setRotation(int rotation);

    void startPreview();

    void stopPreview();

    void startRecording();

    void stopRecording();

    void cancelRecording();

    int finishRecording();

    void destroy();
}
