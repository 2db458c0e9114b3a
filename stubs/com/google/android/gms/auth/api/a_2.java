package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Sign-In's Auth under the shortened name a_2 that ChatRoomFragment and
 * LogoutClickListener use; a plain stand-in of the sign-in service. Same objects as Auth's.
 */
public final class a_2 {
    public static final Api e = Auth.e;
    public static final GoogleSignInApi h = Auth.h;

    private a_2() {
    }
}
