/*
 * Forwards Volley's success callback, the parsed JSONObject, to listener.onSuccess. JsonRequester
 * pairs it with an ErrorAdapter holding the same listener.
 */
package com.telratix.pokemongui.network;

import com.android.volley.Response;

import org.json.JSONObject;

class SuccessAdapter implements Response.Listener<JSONObject> {
    final JsonRequester requester;
    final JsonResponseCallback listener;

    SuccessAdapter(JsonRequester asyncRequester, JsonResponseCallback listener) {
        this.requester = asyncRequester;
        this.listener = listener;

    }

    @Override
    public void onResponse(JSONObject response) {
        listener.onSuccess(response);
    }
}
