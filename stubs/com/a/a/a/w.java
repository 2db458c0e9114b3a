/*
 * Stand-in for Volley's toolbox.JsonObjectRequest under the shortened name the app's code uses:
 * a real JsonObjectRequest (so the real RequestQueue takes it) whose URL goes through
 * standin.Hosts; a(policy) = setRetryPolicy.
 */
package com.a.a.a;

import com.a.a.u;
import com.a.a.v;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import standin.Hosts;

public class w extends JsonObjectRequest {
    public w(int method, String url, JSONObject body, v<JSONObject> listener, u errorListener) {
        super(method, Hosts.route(url), body, listener, errorListener);
    }

    public Request<?> a(RetryPolicy policy) {
        return setRetryPolicy(policy);
    }
}
