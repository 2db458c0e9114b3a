/*
 * Stand-in for Volley's Response.ErrorListener under the shortened name the app's code uses:
 * a(error) = onErrorResponse; it is a real ErrorListener, so Volley calls it directly.
 */
package com.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface u extends Response.ErrorListener {
    void a(aa error);

    @Override
    default void onErrorResponse(VolleyError error) {
        a(aa.of(error));
    }
}
