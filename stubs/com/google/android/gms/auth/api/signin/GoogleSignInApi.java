package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.s;

/**
 * Stand-in for Google Sign-In's GoogleSignInApi (play-services-auth), a plain stand-in of the
 * sign-in service: a(client) = getSignInIntent, getSignInResultFromIntent as published,
 * b(client) = signOut. Signed out: a sign-in attempt fails unless a test has chosen the account
 * the user picks (chooseAccountForTest); a cancelled picker (no data) gives no account; sign-out
 * forgets that account.
 */
public final class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static GoogleSignInAccount chosenAccount;

    /**
     * For tests: the Google account the user picks at the next sign-in prompts (photoUrl may be
     * null). Pass a null email to go back to failing sign-ins.
     */
    public static synchronized void chooseAccountForTest(String displayName, String email, String photoUrl) {
        chosenAccount = email == null ? null
                : new GoogleSignInAccount(Integer.toHexString(email.hashCode()), email, displayName, photoUrl);
    }

    public Intent a(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        synchronized (GoogleSignInApi.class) {
            return new GoogleSignInResult(data == null ? null : chosenAccount);
        }
    }

    public void b(s client) {
        synchronized (GoogleSignInApi.class) {
            chosenAccount = null;
        }
    }
}
