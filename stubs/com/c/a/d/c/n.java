/*
 * Stand-in for Glide 3's LazyHeaders.Builder under the shortened name the app's code uses.
 */
package com.c.a.d.c;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class n {
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** addHeader */
    public n a(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** build */
    public Map<String, String> a() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }
}
