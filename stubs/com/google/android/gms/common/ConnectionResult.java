package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (play-services-base), a plain stand-in of
 * the sign-in service: the error handed to a connection-failed listener. The clients here always
 * connect, so none is ever reported.
 */
public final class ConnectionResult {
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
