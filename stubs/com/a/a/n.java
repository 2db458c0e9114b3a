/*
 * Stand-in for Volley's NetworkResponse under a shortened name (the app's code reaches it as
 * com.a.a.aa's field a without naming it): a = statusCode.
 */
package com.a.a;

import com.android.volley.NetworkResponse;

public class n {
    public final int a;

    n(NetworkResponse response) {
        this.a = response.statusCode;
    }
}
