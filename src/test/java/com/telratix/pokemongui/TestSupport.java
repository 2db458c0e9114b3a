package com.telratix.pokemongui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

import standin.Http;

/** Shared by the tests: the app's config map, JSON in single quotes, a local site, the HTTP wait. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Publishes key, value, ... as MyApplication's config map and returns it. */
    public static HashMap<String, Object> config(Object... keyValues) {
        HashMap<String, Object> config = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            config.put((String) keyValues[i], keyValues[i + 1]);
        }
        MyApplication.getInstance().setConfig(config);
        return config;
    }

    /** A field as the app's Gson lists store it (for values a model has no getter for); null if unset. */
    public static String stored(Object model, String field) {
        com.google.gson.JsonElement e = new com.google.gson.Gson().toJsonTree(model).getAsJsonObject().get(field);
        return e == null ? null : e.getAsString();
    }

    /** JSON written with ' for " to keep the tests readable. */
    public static JSONObject json(String singleQuoted) throws Exception {
        return new JSONObject(singleQuoted.replace('\'', '"'));
    }

    /** Runs the main looper until every stand-in HTTP reply has been delivered (10 s at most). */
    public static void awaitHttp() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (Http.pending() > 0 && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An HTTP server on 127.0.0.1 serving the pages a test puts in, recording the last request. */
    public static final class Site implements AutoCloseable {
        private final HttpServer server;
        private final HashMap<String, Object[]> pages = new HashMap<>();
        public volatile String lastMethod, lastPath, lastBody;

        public Site() throws Exception {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                try (InputStream in = exchange.getRequestBody()) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    in.transferTo(buf);
                    lastBody = buf.toString(StandardCharsets.UTF_8);
                }
                lastMethod = exchange.getRequestMethod();
                lastPath = exchange.getRequestURI().getPath();
                Object[] page = pages.get(lastPath);
                int status = page == null ? 404 : (Integer) page[0];
                byte[] body = (page == null ? "" : (String) page[2]).getBytes(StandardCharsets.UTF_8);
                if (page != null) {
                    exchange.getResponseHeaders().set("Content-Type", (String) page[1]);
                }
                exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }

        public String page(String path, int status, String contentType, String body) {
            pages.put(path, new Object[]{status, contentType, body});
            return url(path);
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            server.stop(0);
        }
    }
}
