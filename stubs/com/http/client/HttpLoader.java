/*
 * Stand-in for Ion (com.koushikdutta.ion.Ion) under the renamed package the app's code also uses,
 * with Ion's own member name: with(context) starts a request, handing on to com.e.b.r.
 */
package com.http.client;

import android.content.Context;

import com.http.client.builder.HttpRequestBuilder;

public final class HttpLoader {
    private HttpLoader() {
    }

    public static HttpRequestBuilder with(Context context) {
        return new HttpRequestBuilder(com.e.b.r.a(context));
    }
}
