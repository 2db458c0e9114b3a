/*
 * Lazily created singleton LRU cache for Volley's ImageLoader. Entries are weighed in kilobytes,
 * and the budget is one eighth of the maximum heap.
 */
package com.telratix.pokemongui.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    private static BitmapCache instance;

    // measure entries in kilobytes instead of counting them
    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSizeKb(key, value);
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            // Created on first call.
            instance = new BitmapCache(BitmapCache.calculateCacheSize());
        }
        return instance;
    }

    public static int calculateCacheSize() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // A 256 MB heap gives 262144 KB, so the cache holds 32768 KB.
        int cacheSize = maxMemory / 8;
        return cacheSize;
    }

    private BitmapCache(int maxSize) {
        super(maxSize);
    }

    // size of a bitmap in kilobytes
    protected int bitmapSizeKb(String key, Bitmap bitmap) {
        // Integer division: a 100×100 ARGB_8888 bitmap has 400 row bytes, so 40000 / 1024 = 39 KB.
        // Bitmaps under 1 KB weigh 0.
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }

    @Override
    public Bitmap getBitmap(String cacheKey) {
        return get(cacheKey);
    }

    @Override
    public void putBitmap(String cacheKey, Bitmap bitmap) {
        put(cacheKey, bitmap);
    }
}
