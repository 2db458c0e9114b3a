package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (play-services-base), a plain stand-in of the sign-in
 * service: names an API that a GoogleApiClient is built with (only Auth's sign-in API here).
 */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
