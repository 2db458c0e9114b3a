/*
 * Stand-in for Volley's VolleyError under the shortened name the app's code uses: a real
 * com.android.volley.VolleyError whose field a = networkResponse (null when no reply came).
 */
package com.a.a;

import com.android.volley.VolleyError;

public class aa extends VolleyError {
    public final n a;

    public aa(VolleyError error) {
        super(error.getMessage(), error);
        this.a = error.networkResponse == null ? null : new n(error.networkResponse);
    }

    static aa of(VolleyError error) {
        return error instanceof aa ? (aa) error : new aa(error);
    }
}
