/*
 * Stand-in for Volley's toolbox.ImageLoader.ImageCache under the shortened name the app's code
 * uses: a(url) = getBitmap, a(url, bitmap) = putBitmap; it is a real ImageCache, so the real
 * ImageLoader can be given one.
 */
package com.a.a.a;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public interface s extends ImageLoader.ImageCache {
    Bitmap a(String url);

    void a(String url, Bitmap bitmap);

    @Override
    default Bitmap getBitmap(String url) {
        return a(url);
    }

    @Override
    default void putBitmap(String url, Bitmap bitmap) {
        a(url, bitmap);
    }
}
