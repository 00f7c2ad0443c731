/*
 * Clears Glide's disk and memory image caches, each on the thread Glide requires. A disk clear
 * requested on the main thread moves to a new thread. A memory clear runs only when the caller is
 * already on the main thread.
 */
package com.ay.shakemountain.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Glide clears its disk cache only off the main thread.
     */
    public void clearImageDiskCache(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Fire and forget: the method returns before the disk cache is actually empty.
            new Thread(() -> Glide.get(context).clearDiskCache()).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * Glide clears its memory cache only on the main thread.
     */
    public void clearImageMemoryCache(Context context) {
        // Off the main thread this does nothing, so clearImageAllCache called from a worker thread
        // clears only the disk cache.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    public void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }
}
