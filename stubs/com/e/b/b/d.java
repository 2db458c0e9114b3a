/*
 * Stand-in for Ion's request builder (com.koushikdutta.ion.builder, Builders.Any.B) under the
 * shortened name the app's code uses: b(url) = load, e(method, url) = load(method, url),
 * d() = noCache, d(key, value) = setBodyParameter, b(ms) = setTimeout, c() = asString,
 * b() = asJsonObject.
 */
package com.e.b.b;

import com.e.a.b.f;
import com.google.gson.JsonObject;

public interface d {
    d b(String url);

    d e(String method, String url);

    d d();

    d d(String key, String value);

    d b(int timeoutMs);

    f<String> c();

    f<JsonObject> b();
}
