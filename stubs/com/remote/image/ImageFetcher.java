/*
 * Stand-in for a Picasso-style image loader under the renamed name the app's code uses
 * (with / load / into with a com.f.a.m callback); hands on to the real Picasso 2.5.2 through
 * standin.Images.
 */
package com.remote.image;

import android.content.Context;
import android.widget.ImageView;

import com.f.a.m;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import standin.Images;

public final class ImageFetcher {
    private final Context context;

    private ImageFetcher(Context context) {
        this.context = context;
    }

    public static ImageFetcher with(Context context) {
        return new ImageFetcher(context);
    }

    public Request load(String url) {
        return new Request(Images.load(context, url, null));
    }

    public static final class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public void into(ImageView view, final m callback) {
            creator.into(view, new Callback() {
                @Override
                public void onSuccess() {
                    callback.a();
                }

                @Override
                public void onError() {
                    callback.b();
                }
            });
        }
    }
}
