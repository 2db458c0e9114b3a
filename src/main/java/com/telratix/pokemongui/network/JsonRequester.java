/*
 * Appends the params map to the URL as a query string and builds a JSON request with no request
 * body. It wires the success and error adapters to the listener, applies ServerErrorRetryPolicy
 * and queues the request through MyApplication.
 */
package com.telratix.pokemongui.network;

import android.net.Uri;

import com.android.volley.toolbox.JsonObjectRequest;
import com.telratix.pokemongui.MyApplication;

import java.util.Map;

public class JsonRequester {


    //request with parameter
    public void sendRequest(int method, StringBuilder url, Map<String, String> params, final JsonResponseCallback listener) {

        if (params != null) {
            int index = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (index == 0) {
                    url.append("?");
                } else {
                    url.append("&");
                }
                url.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
                index++;
            }
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(method,
                url.toString(),
                null,
                new SuccessAdapter(this, listener),
                new ErrorAdapter(this, listener));
        // 5000 ms timeout, up to 3 retries, and a multiplier of 1, so each retry keeps the same
        // timeout.
        jsObjRequest.setRetryPolicy(new ServerErrorRetryPolicy(5000, 3, 1));

        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

}
