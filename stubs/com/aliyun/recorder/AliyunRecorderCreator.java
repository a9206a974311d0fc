// Stand-in for the Aliyun short-video SDK (com.aliyun.recorder): the native recorder is not available, so the
// recorder reports no camera: preview and recording report an error through the callbacks and record nothing.
package com.aliyun.recorder;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;

public class AliyunRecorderCreator {
    public static final int ERROR_NO_CAMERA = -1;
    private static AliyunIRecorder instance;

    public static synchronized AliyunIRecorder getRecorderInstance(Context context) {
        if (instance == null) instance = new NoCameraRecorder();
        return instance;
    }

    public static synchronized void destroyRecorderInstance() {
        instance = null;
    }

    /**
     * Unlike the SDK recorder, which drives the device camera, this one reports no cameras:
     * startPreview, startRecording and switchCamera only send openFailed and
     * onError(ERROR_NO_CAMERA) to whichever callbacks were set, and finishRecording returns
     * ERROR_NO_CAMERA.
     */
    private static class NoCameraRecorder implements AliyunIRecorder, AliyunIClipManager {
        private OnFrameCallBack frameCallback;
        private RecordCallback recordCallback;
        private CameraType camera = CameraType.BACK;

        private void fail() {
            if (frameCallback != null) frameCallback.openFailed();
            if (recordCallback != null) recordCallback.onError(ERROR_NO_CAMERA);
        }

        @Override public void setDisplayView(GLSurfaceView view) { }
        @Override public void setOnFrameCallback(OnFrameCallBack callback) { frameCallback = callback; }
        @Override public void setRecordCallback(RecordCallback callback) { recordCallback = callback; }
        @Override public AliyunIClipManager getClipManager() { return this; }
        @Override public void setMediaInfo(MediaInfo info) { }
        @Override public int getCameraCount() { return 0; }
        @Override public void setCamera(CameraType type) { camera = type; }
        @Override public int switchCamera() { fail(); return camera.getType(); }
        @Override public void setBeautyLevel(int level) { }
        @Override public void setBeautyStatus(boolean on) { }
        @Override public void setFocusMode(int mode) { }
        @Override public void setOutputPath(String path) { }
        @Override public void setRotation(int rotation) { }
        @Override public void startPreview() { fail(); }
        @Override public void stopPreview() { }
        @Override public void startRecording() { fail(); }
        @Override public void stopRecording() { }
        @Override public void cancelRecording() { }
        @Override public int finishRecording() { return ERROR_NO_CAMERA; }
        @Override public void destroy() { }
        @Override public void setMinDuration(int minDuration) { }
        @Override public void setMaxDuration(int maxDuration) { }
        @Override public int getDuration() { return 0; }
        @Override public void deleteAllPart() { }
    }
}
