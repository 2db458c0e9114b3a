/*
 * Stand-in for a Glide/Picasso-style image loader under the renamed name the app's code uses
 * (with / load / placeholder / centerCrop / into); hands on to the real Picasso 2.5.2 through
 * standin.Images.
 */
package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import standin.Images;

public final class PictureLoader {
    private final Context context;

    private PictureLoader(Context context) {
        this.context = context;
    }

    public static PictureLoader with(Context context) {
        return new PictureLoader(context);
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

        public Request centerCrop() {
            creator.fit().centerCrop();
            return this;
        }

        public void into(ImageView view) {
            creator.into(view);
        }
    }
}
