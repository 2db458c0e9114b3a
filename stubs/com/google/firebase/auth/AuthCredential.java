package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's AuthCredential, a plain stand-in of the sign-in service: the
 * Google ID token handed to FirebaseAuth.signInWithCredential.
 */
public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
