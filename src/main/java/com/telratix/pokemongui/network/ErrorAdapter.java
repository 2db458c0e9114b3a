/*
 * Forwards Volley's error callback to a JsonResponseCallback. JsonRequester builds one per request
 * alongside a SuccessAdapter, giving both the same listener.
 */
package com.telratix.pokemongui.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorAdapter implements Response.ErrorListener {
    final JsonRequester requester;
    final JsonResponseCallback listener;

    ErrorAdapter(JsonRequester asyncRequester, JsonResponseCallback listener) {
        this.requester = asyncRequester;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error);
    }
}
