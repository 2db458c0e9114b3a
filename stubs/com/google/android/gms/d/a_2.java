package com.google.android.gms.d;

/**
 * Stand-in for Google Play services' Tasks OnCompleteListener under the shortened name a_2 that
 * SignInCompleteListener implements; a plain stand-in of the sign-in service. a(e) = onComplete.
 */
public interface a_2<T> {
    void a(e<T> task);
}
