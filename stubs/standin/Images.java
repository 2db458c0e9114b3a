/*
 * Part of the stand-ins in stubs/ (not outside code): the one Picasso 2.5.2 instance behind the
 * image-loader stand-ins (com.c.a.f_2, com.f.a.ak, com.image.loader.PictureLoader,
 * com.media.photo.PhotoLoader, com.remote.image.ImageFetcher). Every URL goes through
 * Hosts.route; a request may carry headers (Glide's GlideUrl does), which Picasso 2.5.2 can't add
 * per request, so its downloader adds those registered for the URL. The three renamed loaders hand
 * out one request wrapper, Request.
 */
package standin;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.f.a.m;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Images {
    private static final Map<String, Map<String, String>> HEADERS = new ConcurrentHashMap<>();
    private static Picasso picasso;

    private Images() {
    }

    public static synchronized Picasso picasso(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext())
                    .downloader(new HeaderDownloader()).build();
        }
        return picasso;
    }

    /** A request for url (routed; null or empty shows the placeholder only), sending headers if any. */
    public static RequestCreator load(Context context, String url, Map<String, String> headers) {
        String routed = Hosts.route(url);
        if (routed != null && routed.trim().isEmpty()) {
            routed = null;
        }
        if (routed != null && headers != null && !headers.isEmpty()) {
            HEADERS.put(routed, headers);
        }
        return picasso(context).load(routed);
    }

    /** The request that PictureLoader, PhotoLoader and ImageFetcher hand out for url. */
    public static Request request(Context context, String url) {
        return new Request(load(context, url, null));
    }

    /** placeholder / centerCrop / transform / into, over one Picasso request. */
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

        /** transform() with no transformations: the image is shown as it comes */
        public Request transform() {
            return this;
        }

        public void into(ImageView view) {
            creator.into(view);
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

    /** Fetches over HttpURLConnection, adding the headers registered for the URL. */
    static final class HeaderDownloader implements Downloader {
        @Override
        public Response load(Uri uri, int networkPolicy) throws IOException {
            String url = uri.toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            Map<String, String> headers = HEADERS.get(url);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code >= 300) {
                connection.disconnect();
                throw new IOException(code + " " + connection.getResponseMessage());
            }
            return new Response(connection.getInputStream(), false, connection.getContentLength());
        }

        @Override
        public void shutdown() {
        }
    }
}
