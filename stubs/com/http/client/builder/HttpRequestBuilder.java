/*
 * Stand-in for Ion's request builder under the renamed package the app's code also uses, with
 * Ion's own member names (load, request = load(method, url), noCache, setTimeout, asString,
 * asJsonObject, setCallback), handing on to the shortened-name builder com.e.b.b.d.
 */
package com.http.client.builder;

import com.e.a.b.f;
import com.e.a.b.g;
import com.e.b.b.d;
import com.google.gson.JsonObject;

public class HttpRequestBuilder {
    private final d builder;

    public HttpRequestBuilder(d builder) {
        this.builder = builder;
    }

    public HttpRequestBuilder load(String url) {
        builder.b(url);
        return this;
    }

    public HttpRequestBuilder request(String method, String url) {
        builder.e(method, url);
        return this;
    }

    public HttpRequestBuilder noCache() {
        builder.d();
        return this;
    }

    public HttpRequestBuilder setTimeout(int timeoutMs) {
        builder.b(timeoutMs);
        return this;
    }

    public Result<String> asString() {
        return new Result<>(builder.c());
    }

    public Result<JsonObject> asJsonObject() {
        return new Result<>(builder.b());
    }

    public static final class Result<T> {
        private final f<T> future;

        Result(f<T> future) {
            this.future = future;
        }

        public void setCallback(g<T> callback) {
            future.a(callback);
        }
    }
}
