/*
 * Detects screenshots by watching the external images table. Each change runs a query for the
 * newest image, which is reported when its path holds a screenshot keyword and it was added within
 * 10 seconds of now. startListen and stopListen register and unregister a single observer. The
 * last reported path is remembered, so repeated notifications for the same file report it once.
 */
package com.base.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store for new screenshots (an image whose path names a screenshot, added in
 * the last 10 seconds) and reports each one's path once.
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    /**
     * Matched against the lower-cased path, so any letter case in folder or file names counts.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "截屏"};

    private final Context mContext;
    private OnScreenShotListener mListener;
    private ContentObserver mObserver;
    private String mLastPath;

    private ScreenShotListenManager(Context context) {
        // The application context keeps the manager from holding an activity while the observer is
        // registered.
        mContext = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        // A second start is ignored, so at most one observer is registered.
        if (mObserver != null) {
            return;
        }
        // Change callbacks arrive on the main thread, so the query and the listener call run
        // there.
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                checkLatestImage(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
        };
        // true also delivers changes to URIs below this one, such as single image rows.
        mContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    public void stopListen() {
        if (mObserver == null) {
            return;
        }
        mContext.getContentResolver().unregisterContentObserver(mObserver);
        mObserver = null;
    }

    private void checkLatestImage(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            // Sorting by DATE_ADDED descending makes the first row the newest image; an empty
            // table ends here.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long addedSeconds = cursor.getLong(1);
            // DATE_ADDED is in seconds, hence the division. For example, an image added at second
            // 1000 is accepted at 1008 but skipped at 1011. A path equal to the last report is
            // skipped because one image may raise more than one change notification.
            if (path == null || path.equals(mLastPath)
                    || Math.abs(System.currentTimeMillis() / 1000 - addedSeconds) > 10) {
                return;
            }
            String lower = path.toLowerCase();
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    // Recorded before the callback, so a listener that causes another change
                    // cannot get the same path twice.
                    mLastPath = path;
                    if (mListener != null) {
                        mListener.onShot(path);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Query failures, such as a missing storage permission, are only printed.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
