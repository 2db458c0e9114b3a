/*
 * Stand-in for Picasso under the shortened name the app's code uses (with / load / into); hands on
 * to the real Picasso 2.5.2 through standin.Images.
 */
package com.f.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import standin.Images;

public final class ak {
    private final Context context;

    private ak(Context context) {
        this.context = context;
    }

    /** with */
    public static ak a(Context context) {
        return new ak(context);
    }

    /** load */
    public Request a(String url) {
        return new Request(Images.load(context, url, null));
    }

    public static final class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** into */
        public void a(ImageView view) {
            creator.into(view);
        }
    }
}
