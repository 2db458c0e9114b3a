/*
 * Stand-in for a Picasso-style image loader under the renamed name the app's code uses
 * (with / load, then into with a com.f.a.m callback); hands on to the real Picasso 2.5.2 through
 * standin.Images.
 */
package com.remote.image;

import android.content.Context;

import standin.Images;

public final class ImageFetcher {
    private final Context context;

    private ImageFetcher(Context context) {
        this.context = context;
    }

    public static ImageFetcher with(Context context) {
        return new ImageFetcher(context);
    }

    public Images.Request load(String url) {
        return Images.request(context, url);
    }
}
