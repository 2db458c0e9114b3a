package com.telratix.pokemongui.network;

import com.a.a.v;

import org.json.JSONObject;

class SuccessAdapter implements v<JSONObject> {
    final JsonRequester requester;
    final JsonResponseCallback listener;

    SuccessAdapter(JsonRequester asyncRequester, JsonResponseCallback listener) {
        this.requester = asyncRequester;
        this.listener = listener;

    }

    @Override
    public void a(JSONObject response) {
        // Passes the JSONObject to the callback unchanged. listener must not be null.
        listener.onSuccess(response);
    }
}
