package com.garmeza.app.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Reads single frames of a video as square thumbnails.
 */
public class MyFrameExtractor10 {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private final int videoWidth;
    private final int videoHeight;
    private boolean ready;

    public MyFrameExtractor10(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setDataSource(String path) {
        try {
            retriever.setDataSource(path);
            ready = true;
        } catch (RuntimeException e) {
            ready = false;
        }
    }

    /**
     * The frame at timeMs, scaled by the video's aspect and centre-cropped to size x size; null
     * when no frame can be read.
     */
    public Bitmap getFrameAt(long timeMs, int size) {
        if (!ready || size <= 0) {
            return null;
        }
        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (frame == null) {
            return null;
        }
        int w = videoWidth > 0 ? videoWidth : frame.getWidth();
        int h = videoHeight > 0 ? videoHeight : frame.getHeight();
        int scaledW = w >= h ? size * w / h : size;
        int scaledH = w >= h ? size : size * h / w;
        Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.max(scaledW, size), Math.max(scaledH, size), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - size) / 2, (scaled.getHeight() - size) / 2, size, size);
    }
}
