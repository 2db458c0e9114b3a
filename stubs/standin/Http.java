/*
 * Part of the stand-ins in stubs/ (not outside code): the one HTTP exchange that the HTTP
 * stand-ins (a.a.a.a.a.a_2 for android-async-http, com.e.b.r for Ion) share. Every URL goes
 * through Hosts.route, the request runs on a worker thread and the reply is handed to the main
 * looper. pending() counts requests whose reply has not yet run on the main looper, so a test
 * can wait for the network and then idle the main looper.
 */
package standin;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Http {
    private Http() {
    }

    /** What came back: status 0 and a non-null error when no reply was read. */
    public static final class Reply {
        public final int status;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public final IOException error;

        Reply(int status, Map<String, List<String>> headers, byte[] body, IOException error) {
            this.status = status;
            this.headers = headers;
            this.body = body;
            this.error = error;
        }

        public String text() {
            return body == null ? null : new String(body, StandardCharsets.UTF_8);
        }
    }

    public interface Done {
        void reply(Reply reply);
    }

    /** One request in flight; after cancel() its reply is dropped. */
    public static final class Call {
        volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }
    }

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-http");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger PENDING = new AtomicInteger();

    public static int pending() {
        return PENDING.get();
    }

    /** key=value&... with both sides URL-encoded as UTF-8. */
    public static String form(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    /**
     * Sends method url (routed) with the headers and, when form is not null, that
     * form-urlencoded body; done runs on the main looper unless the call was cancelled.
     */
    public static Call send(String method, String url, Map<String, String> headers, String form,
                            int timeoutMs, Done done) {
        Call call = new Call();
        PENDING.incrementAndGet();
        WORKERS.execute(() -> {
            Reply reply = exchange(method, Hosts.route(url), headers, form, timeoutMs);
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if (!call.cancelled) {
                        done.reply(reply);
                    }
                } finally {
                    PENDING.decrementAndGet();
                }
            });
        });
        return call;
    }

    private static Reply exchange(String method, String url, Map<String, String> headers, String form,
                                  int timeoutMs) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getValue() != null) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (form != null) {
                byte[] bytes = form.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = new byte[0];
            if (in != null) {
                try (InputStream is = in) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    for (int n; (n = is.read(chunk)) > 0; ) {
                        buf.write(chunk, 0, n);
                    }
                    body = buf.toByteArray();
                }
            }
            return new Reply(status, conn.getHeaderFields(), body, null);
        } catch (IOException e) {
            return new Reply(0, null, null, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
