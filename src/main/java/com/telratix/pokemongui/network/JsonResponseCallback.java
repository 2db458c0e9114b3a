/*
 * Receives the parsed JSON body on success, or the VolleyError on failure.
 */
package com.telratix.pokemongui.network;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface JsonResponseCallback {
    void onSuccess(JSONObject response);
    void onError(VolleyError error);
}
