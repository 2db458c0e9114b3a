/*
 * Stand-in for a Glide/Picasso-style image loader under the renamed name the app's code uses
 * (with / load, then placeholder / centerCrop / into); hands on to the real Picasso 2.5.2 through
 * standin.Images.
 */
package com.image.loader;

import android.content.Context;

import standin.Images;

public final class PictureLoader {
    private final Context context;

    private PictureLoader(Context context) {
        this.context = context;
    }

    public static PictureLoader with(Context context) {
        return new PictureLoader(context);
    }

    public Images.Request load(String url) {
        return Images.request(context, url);
    }
}
