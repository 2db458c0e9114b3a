package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth), a plain stand-in of the
 * sign-in service: a() = getId, b() = getIdToken. The ID token is JWT-shaped: its middle part
 * carries the account's claims (sub, email, name, picture), which the Firebase Auth stand-in reads.
 */
public final class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String displayName, String photoUrl) {
        this.id = id;
        JSONObject claims = new JSONObject();
        try {
            claims.put("sub", id);
            claims.put("email", email);
            claims.put("name", displayName);
            claims.put("picture", photoUrl);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        this.idToken = "standin." + Base64.encodeToString(claims.toString().getBytes(), flags) + ".unsigned";
    }

    public String a() {
        return id;
    }

    public String b() {
        return idToken;
    }
}
