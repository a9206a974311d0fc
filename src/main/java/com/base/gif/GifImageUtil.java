/*
 * Shows GIFs from URLs in GifImageView widgets. load first puts a loading placeholder in the view,
 * then looks in the shared memoryCache under the key from getUid. On a hit, the drawable is
 * applied at once on the caller's thread. On a miss, a ByteRunnable is queued on one shared
 * single-thread executor, so downloads run one at a time in the order they were submitted, and
 * each successful decode fills memoryCache.
 */
package com.base.gif;

import android.view.View;
import android.widget.ImageView;

import com.base.encryption.MD5;
import com.base.gif.cache.memory.impl.WeakMemoryCache;
import com.base.log.Logger;
import com.garmeza.login.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifImageUtil {

    /**
     * Created by whichever getSingle call comes first; later calls return this same executor.
     */
    private static ExecutorService mSingleExecutor;

    /**
     * Shared with ByteRunnable, which puts each decoded drawable here keyed by getUid(url).
     */
    public static WeakMemoryCache memoryCache = new WeakMemoryCache();

    public static ExecutorService getSingle() {
        if (mSingleExecutor == null) {
            mSingleExecutor = Executors.newSingleThreadExecutor();
        }
        return mSingleExecutor;
    }

    /**
     * The factory takes effect only if this call is the one that creates the executor; otherwise
     * the existing executor comes back and the factory is unused.
     */
    public static ExecutorService getSingle(ThreadFactory threadFactory) {
        if (mSingleExecutor == null) {
            mSingleExecutor = Executors.newSingleThreadExecutor(threadFactory);
        }
        return mSingleExecutor;
    }

    /**
     * 加载图片
     *
     * @param url            图片地址
     * @param imageView      加载到ImageView
     * @param loadingListner 加载结果监听
     */
    public static void load(String url, final GifImageView imageView,
                            final GifImageLoadingListener loadingListner) {
        GifImageViewAware gifImageViewAware = new GifImageViewAware(imageView);
        // Placeholder state, set before the cache check; a cache hit or ByteRunnable later
        // switches the view to FIT_XY.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_image_loading);
        if (loadingListner != null) {
            View view = gifImageViewAware.getWrappedView();
            // onLoadingStarted fires before the cache lookup, so a listener receives it even when
            // the GIF comes from memory.
            loadingListner.onLoadingStarted(url, view == null ? null
                    : (GifImageView) view);
        }
        GifDrawable gifDrawable = null;
        try {
            String uid = getUid(url);
            // Any exception while computing the key or reading the cache is treated as a miss.
            gifDrawable = memoryCache.get(uid);
        } catch (Exception e) {
        }
        if (gifDrawable != null) {
            Logger.e("APP_GIF_Get From MEMORY");
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            View view = gifImageViewAware.getWrappedView();
            if (loadingListner != null) {
                // With a listener, putting the drawable into the view is left to the listener;
                // load does not set it.
                loadingListner.onLoadingComplete(url,
                        view == null ? null : (GifImageView) view,
                        gifDrawable);
            } else {
                imageView.setImageDrawable(gifDrawable);
            }
        } else {
            ByteRunnable byteRunnable = new ByteRunnable(url,
                    gifImageViewAware, loadingListner);
            // Runs after any earlier downloads that are still queued on the single executor
            // thread.
            getSingle().execute(byteRunnable);
        }
    }

    /**
     * 加载图片
     *
     * @param url       图片地址
     * @param imageView 加载到ImageView
     */
    public static void load(String url, GifImageView imageView) {
        GifImageViewAware gifImageViewAware = new GifImageViewAware(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_image_loading);
        GifDrawable gifDrawable = null;
        try {
            String uid = getUid(url);
            gifDrawable = memoryCache.get(uid);
        } catch (Exception e) {
        }
        if (gifDrawable != null) {
            Logger.e("APP_GIF_Get From MEMORY");
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(gifDrawable);
        } else {
            // With a null listener, ByteRunnable sets the drawable or the error image on the view
            // itself.
            ByteRunnable byteRunnable = new ByteRunnable(url,
                    gifImageViewAware, null);
            getSingle().execute(byteRunnable);
        }
    }

    /**
     * 获取文件唯一标识
     *
     * @param url 地址
     * @return
     * @throws Exception 异常
     */
    public static String getUid(String url) throws Exception {
        String uid = null;
        try {
            // The resulting key serves both as the memoryCache key and as the file name in the
            // disk cache.
            uid = MD5.EncoderByMD5(url);
        } catch (Exception e) {
            uid = MD5.EncoderByMD5(url);
        }
        return uid;
    }

}
