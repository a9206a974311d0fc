/*
 * Loads one GIF for a view on a background thread. It looks for a cache file named by the URL's
 * key; when the file is missing, it downloads the bytes over HTTP and writes them to that file. It
 * then decodes the bytes into a GifDrawable and stores it in GifImageUtil.memoryCache. Results go
 * back through mHandler, where the listener, if there is one, gets onLoadingComplete or
 * onLoadingFailed; without a listener the view gets the drawable or the error image. Any exception
 * along the way ends in the same failure path, carrying its message.
 */
package com.base.gif;

import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.base.log.Logger;
import com.base.util.FileUtil;
import com.garmeza.login.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ByteRunnable implements Runnable {

    /**
     * Kept apart from BaseConstant.PATH_IMG, so GIF files use their own folder rather than the
     * general image cache folder.
     */
    public static final String PATH_IMG = "garmeza" + File.separatorChar + "gifcache";

    private final String url;

    /**
     * Wraps the target view and is read again in each posted callback; getWrappedView may yield
     * null, which every callback checks.
     */
    private GifImageViewAware mGifImageViewAware;

    private final GifImageLoadingListener mListener;

    /**
     * Handler() with no argument binds to the looper of the thread that builds it, so the posts
     * below run there rather than on the executor thread. GifImageUtil.load builds this runnable
     * on its caller's thread.
     */
    private Handler mHandler = new Handler();

    public ByteRunnable(String url, GifImageViewAware mGifImageViewAware, final GifImageLoadingListener listener) {
        this.url = url;
        this.mGifImageViewAware = mGifImageViewAware;
        this.mListener = listener;
    }

    @Override
    public void run() {
        try {
            // The cache directory is the lowercased external storage path plus garmeza/gifcache.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    .toLowerCase()
                    + File.separatorChar + PATH_IMG;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            Logger.e("APP_GIF_URL: " + url);
            // Same key as GifImageUtil.load uses for memory, so disk and memory entries match.
            String uid = GifImageUtil.getUid(url);
            path += File.separatorChar + uid;
            file = new File(path);
            Logger.e("APP_GIF_PATH: " + path);
            byte[] b = null;
            // An existing file under the key counts as a cached copy, and its bytes are read
            // without contacting the server.
            if (file.exists()) {
                Logger.e("APP_GIF_Get From DISK");
                b = FileUtil.getBytesFromFile(file);
            } else {
                Logger.e("APP_GIF_Get From HTTP");
                URL u = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                try {
                // Only HTTP 200 counts as success; any other code, such as 404, posts a failure
                // carrying the server's response message and returns before decoding.
                if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                    b = readStream(conn.getInputStream());
                    if (b != null) {
                        // The bytes are written to disk before decoding, so they stay on disk even
                        // if decoding later throws, and the next load reads them from disk.
                        FileUtil.saveBytesToFile(b, file);
                    }
                } else {
                    // 错误提示
                    final String msg = conn.getResponseMessage();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            View view = mGifImageViewAware.getWrappedView();
                            GifImageView gifImageView = null;
                            if (view != null) {
                                gifImageView = (GifImageView) view;
                            }
                            if (mListener != null) {
                                mListener.onLoadingFailed(url, gifImageView, msg);
                            } else {
                                if (gifImageView != null) {
                                    gifImageView.setImageResource(R.drawable.ic_loaded_error);
                                }
                            }
                        }
                    });
                    // The finally block below still disconnects on this early return.
                    return;
                }
                } finally {
                    conn.disconnect();
                }
            }
            // GifDrawable decodes the byte array here; a decode error throws and reaches the catch
            // block below.
            final GifDrawable gifDrawable = new GifDrawable(b);
            // The drawable is cached under the same key before the post, so a later load of this
            // URL finds it in memory.
            GifImageUtil.memoryCache.put(uid, gifDrawable);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    View view = mGifImageViewAware.getWrappedView();
                    GifImageView gifImageView = null;
                    if (view != null) {
                        gifImageView = (GifImageView) view;
                        // FIT_XY replaces the CENTER_INSIDE that load set for the placeholder, so
                        // the GIF fills the view.
                        gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if (mListener != null) {
                        mListener.onLoadingComplete(url, gifImageView, gifDrawable);
                    } else {
                        if (gifImageView != null) {
                            gifImageView.setImageDrawable(gifDrawable);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // The message may be null; it is passed to the listener as the fail reason as it is.
            final String msg = e.getMessage();
            Logger.e(msg);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    View view = mGifImageViewAware.getWrappedView();
                    GifImageView gifImageView = null;
                    if (view != null) {
                        gifImageView = (GifImageView) view;
                    }
                    if (mListener != null) {
                        mListener.onLoadingFailed(url, gifImageView, msg);
                    } else {
                        if (gifImageView != null) {
                            gifImageView.setImageResource(R.drawable.ic_loaded_error);
                        }
                    }
                }
            });
        }
    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks and closes both streams even if a
     * read throws; the returned array is the full response body.
     */
    private byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            outStream.close();
            inStream.close();
        }
        return outStream.toByteArray();
    }
}
