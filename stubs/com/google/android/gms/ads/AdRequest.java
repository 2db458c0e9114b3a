package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest (play-services-ads), a plain stand-in of the ads service: an
 * empty request built by AdRequest.Builder.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
