package com.base.gif.cache.memory.impl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

/**
 * GIF memory cache holding weak references, so the drawables can be collected under memory pressure.
 */
public class WeakMemoryCache {

    private final Map<String, WeakReference<GifDrawable>> mCache = new HashMap<>();

    public synchronized GifDrawable get(String key) {
        WeakReference<GifDrawable> ref = mCache.get(key);
        GifDrawable drawable = ref == null ? null : ref.get();
        if (ref != null && drawable == null) {
            mCache.remove(key);
        }
        return drawable;
    }

    public synchronized void put(String key, GifDrawable drawable) {
        mCache.put(key, new WeakReference<>(drawable));
    }
}
