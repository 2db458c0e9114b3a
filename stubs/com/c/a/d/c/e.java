/*
 * Stand-in for Glide 3's GlideUrl (a URL with request headers) under the shortened name the app's
 * code uses.
 */
package com.c.a.d.c;

import java.util.Map;

public class e {
    private final String url;
    private final Map<String, String> headers;

    public e(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return url;
    }
}
