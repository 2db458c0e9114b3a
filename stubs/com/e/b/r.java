/*
 * Stand-in for Ion (com.koushikdutta.ion.Ion) under the shortened name the app's code uses:
 * a(context) = Ion.with(context), a request builder. The request goes through standin.Http
 * (routed through standin.Hosts, on a worker thread, reply on the main looper). As in Ion, a
 * body parameter turns a GET into a form POST, the reply's body is the result whatever its
 * status, and only a failed exchange or an unparsable JSON object is an exception.
 */
package com.e.b;

import android.content.Context;

import com.e.a.b.f;
import com.e.b.b.d;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.Http;

public final class r {
    private r() {
    }

    public static d a(Context context) {
        return new Request();
    }

    private static final class Request implements d {
        private String method = "GET";
        private String url;
        private int timeoutMs = 30000;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private Map<String, String> form;

        @Override
        public d b(String url) {
            this.url = url;
            return this;
        }

        @Override
        public d e(String method, String url) {
            this.method = method;
            this.url = url;
            return this;
        }

        @Override
        public d d() {
            headers.put("Cache-Control", "no-cache");
            return this;
        }

        @Override
        public d d(String key, String value) {
            if (form == null) {
                form = new LinkedHashMap<>();
            }
            form.put(key, value);
            return this;
        }

        @Override
        public d b(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        @Override
        public f<String> c() {
            f<String> future = new f<>();
            send((e, text) -> future.complete(e, e == null ? text : null));
            return future;
        }

        @Override
        public f<JsonObject> b() {
            f<JsonObject> future = new f<>();
            send((e, text) -> {
                if (e != null) {
                    future.complete(e, null);
                    return;
                }
                JsonObject json;
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException parseError) {
                    future.complete(parseError, null);
                    return;
                }
                future.complete(null, json);
            });
            return future;
        }

        private void send(com.e.a.b.g<String> done) {
            String verb = form != null && "GET".equalsIgnoreCase(method) ? "POST" : method;
            String body = form == null ? null : Http.form(form);
            Http.send(verb, url, headers, body, timeoutMs, reply ->
                    done.a(reply.error, reply.error == null ? reply.text() : null));
        }
    }
}
