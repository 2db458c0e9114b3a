package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Sign-In's Auth entry point (play-services-auth), a plain stand-in of the
 * sign-in service, under the shortened field names the app uses: e = GOOGLE_SIGN_IN_API,
 * h = GoogleSignInApi.
 */
public final class Auth {
    public static final Api e = new Api("Auth.GOOGLE_SIGN_IN_API");
    public static final GoogleSignInApi h = new GoogleSignInApi();

    private Auth() {
    }
}
