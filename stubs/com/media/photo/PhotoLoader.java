/*
 * Stand-in for a Glide-style image loader under the renamed name the app's code uses
 * (with / load, then placeholder / transform / into); hands on to the real Picasso 2.5.2 through
 * standin.Images.
 */
package com.media.photo;

import android.content.Context;

import standin.Images;

public final class PhotoLoader {
    private final Context context;

    private PhotoLoader(Context context) {
        this.context = context;
    }

    public static PhotoLoader with(Context context) {
        return new PhotoLoader(context);
    }

    public Images.Request load(String url) {
        return Images.request(context, url);
    }
}
