/*
 * Stand-in for a Glide-style image loader under the renamed name the app's code uses
 * (with / load / placeholder / transform / into); hands on to the real Picasso 2.5.2 through
 * standin.Images.
 */
package com.media.photo;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import standin.Images;

public final class PhotoLoader {
    private final Context context;

    private PhotoLoader(Context context) {
        this.context = context;
    }

    public static PhotoLoader with(Context context) {
        return new PhotoLoader(context);
    }

    public Request load(String url) {
        return new Request(Images.load(context, url, null));
    }

    public static final class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public Request placeholder(int resId) {
            creator.placeholder(resId);
            return this;
        }

        /** transform() with no transformations: the image is shown as it comes */
        public Request transform() {
            return this;
        }

        public void into(ImageView view) {
            creator.into(view);
        }
    }
}
