package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult under the shortened name a_2 that
 * ChatRoomFragment uses; a plain stand-in of the sign-in service. None is ever reported.
 */
public final class a_2 {
    private final int statusCode;

    public a_2(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
