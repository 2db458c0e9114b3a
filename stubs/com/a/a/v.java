/*
 * Stand-in for Volley's Response.Listener under the shortened name the app's code uses:
 * a(response) = onResponse; it is a real Listener, so Volley calls it directly.
 */
package com.a.a;

import com.android.volley.Response;

public interface v<T> extends Response.Listener<T> {
    void a(T response);

    @Override
    default void onResponse(T response) {
        a(response);
    }
}
