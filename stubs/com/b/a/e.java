/*
 * Stand-in for MultiThreadDownload's (com.aspsine.multithreaddownload) DownloadManager under the
 * shortened name the app's code uses: downloads a URL over HTTP into a file on a worker thread
 * (resuming a paused one with a Range request), keeps each unfinished download's info by tag and
 * reports progress to a listener on the main looper. Every URL goes through standin.Hosts.route.
 */
package com.b.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.Hosts;

public class e {
    /** Told on the main looper how a download goes. */
    public interface Listener {
        void onProgress(d_2 info);

        void onCompleted(d_2 info);

        void onPaused(d_2 info);

        void onFailed(d_2 info, Exception error);
    }

    private static e instance;
    private final Map<String, d_2> infos = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** getInstance */
    public static synchronized e a() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /** getDownloadInfo: the unfinished (running or paused) download under tag, or null */
    public d_2 c(String tag) {
        return infos.get(tag);
    }

    /** Starts (or resumes) downloading url into file under tag; listener may be null. */
    public void start(String url, File file, String tag, final Listener listener) {
        d_2 old = infos.get(tag);
        if (old != null && !old.paused) {
            return;
        }
        final d_2 info = new d_2(tag, url, file);
        infos.put(tag, info);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(info, listener);
            }
        }, "download-" + tag).start();
    }

    /** cancelAll: stops every download and forgets it (its partial file stays). */
    public void cancelAll() {
        for (d_2 info : infos.values()) {
            info.paused = true;
        }
        infos.clear();
    }

    private void download(final d_2 info, final Listener listener) {
        HttpURLConnection connection = null;
        try {
            File file = info.getFile();
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long have = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(Hosts.route(info.getUrl())).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new IOException("HTTP " + code + " for " + info.getUrl());
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLength();
            info.finished = append ? have : 0;
            info.total = length < 0 ? -1 : info.finished + length;
            int lastProgress = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while (!info.paused && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    info.finished += n;
                    if (info.c() != lastProgress) {
                        lastProgress = info.c();
                        post(listener, info, 0, null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (info.paused) {
                post(listener, info, 2, null);
            } else {
                info.total = info.finished;
                infos.remove(info.getTag());
                post(listener, info, 1, null);
            }
        } catch (Exception error) {
            info.paused = true;
            post(listener, info, 3, error);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(final Listener listener, final d_2 info, final int what, final Exception error) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    case 0:
                        listener.onProgress(info);
                        break;
                    case 1:
                        listener.onCompleted(info);
                        break;
                    case 2:
                        listener.onPaused(info);
                        break;
                    default:
                        listener.onFailed(info, error);
                        break;
                }
            }
        });
    }
}
