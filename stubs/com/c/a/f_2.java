/*
 * Stand-in for Glide 3 under the shortened name the app's code uses: with(...) then
 * load / placeholder / centerCrop / into; hands on to the real Picasso 2.5.2 through
 * standin.Images.
 */
package com.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.c.a.d.c.e;
import com.squareup.picasso.RequestCreator;

import standin.Images;

public final class f_2 {
    private final Context context;

    private f_2(Context context) {
        this.context = context;
    }

    /** with(Activity / Context) */
    public static f_2 a(Context context) {
        return new f_2(context);
    }

    /** with(Context) */
    public static f_2 b(Context context) {
        return new f_2(context);
    }

    /** load(String) */
    public Request a(String url) {
        return new Request(Images.load(context, url, null));
    }

    /** load(GlideUrl): the URL with its headers */
    public Request a(e url) {
        return new Request(Images.load(context, url.getUrl(), url.getHeaders()));
    }

    public static final class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** dontAnimate (evidently): show the image without fading it in */
        public Request a() {
            creator.noFade();
            return this;
        }

        /** placeholder */
        public Request a(int resId) {
            creator.placeholder(resId);
            return this;
        }

        /** centerCrop (Picasso crops to the view's size once it is laid out) */
        public Request c() {
            creator.fit().centerCrop();
            return this;
        }

        /** into */
        public void a(ImageView view) {
            creator.into(view);
        }
    }
}
