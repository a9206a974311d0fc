// Stand-in for the Aliyun short-video SDK (com.aliyun.crop): the native cropper is not available. The duration comes
// from MediaMetadataRetriever; startCrop reports an error through the crop callback and writes nothing.
package com.aliyun.crop;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;

/**
 * getCropInstance gives out one shared cropper until destroyCropInstance clears it, and
 * setCropParam ignores its settings.
 */
public class AliyunCropCreator {
    public static final int ERROR_UNSUPPORTED = -1;
    private static AliyunICrop instance;

    public static synchronized AliyunICrop getCropInstance(Context context) {
        if (instance == null) instance = new UnavailableCrop();
        return instance;
    }

    public static synchronized void destroyCropInstance() {
        instance = null;
    }

    private static class UnavailableCrop implements AliyunICrop {
        private CropCallback callback;

        @Override
        public void setCropCallback(CropCallback callback) {
            this.callback = callback;
        }

        @Override
        public long getVideoDuration(String path) throws Exception {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // The retriever gives milliseconds and this returns microseconds, so 2500 ms
                // becomes 2500000; if the duration metadata is missing, parseLong throws.
                return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            } finally {
                retriever.release();
            }
        }

        @Override
        public void setCropParam(CropParam param) {
        }

        @Override
        public int startCrop() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(ERROR_UNSUPPORTED);
                }
            });
            return ERROR_UNSUPPORTED;
        }
    }
}
