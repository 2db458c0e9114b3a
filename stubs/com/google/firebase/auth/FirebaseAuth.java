package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.d.e;

import org.json.JSONObject;

/**
 * Stand-in for Firebase Auth's FirebaseAuth, a plain stand-in of the sign-in service. Signed out
 * until signInWithCredential gets a Google ID token it can read (see GoogleSignInAccount's
 * stand-in), or a test calls signInForTest. a() = getCurrentUser, c() = signOut.
 */
public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private o currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** For tests: a user is already signed in to Firebase (photoUrl may be null). */
    public static void signInForTest(String displayName, String email, String photoUrl) {
        synchronized (instance) {
            instance.currentUser = new o(Integer.toHexString(email.hashCode()), displayName, email, photoUrl);
        }
    }

    public synchronized e<Object> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.idToken.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE)));
            currentUser = new o(claims.getString("sub"), claims.optString("name", null),
                    claims.optString("email", null), claims.optString("picture", null));
            return new e<Object>(currentUser, null);
        } catch (Exception ex) {
            return new e<Object>(null, new IllegalArgumentException("The supplied auth credential is malformed", ex));
        }
    }

    public synchronized o a() {
        return currentUser;
    }

    public synchronized void c() {
        currentUser = null;
    }
}
