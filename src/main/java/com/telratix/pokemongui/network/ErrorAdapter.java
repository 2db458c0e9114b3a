package com.telratix.pokemongui.network;

import com.a.a.aa;
import com.a.a.u;

class ErrorAdapter implements u {
    final JsonRequester requester;
    final JsonResponseCallback listener;

    ErrorAdapter(JsonRequester asyncRequester, JsonResponseCallback listener) {
        this.requester = asyncRequester;
        this.listener = listener;
    }

    @Override
    public void a(aa error) {
        // Passes the error object to the callback as it is. listener must not be null.
        listener.onError(error);
    }
}
