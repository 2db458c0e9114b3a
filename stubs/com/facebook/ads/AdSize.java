package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSize, a plain stand-in of the ads service, with the
 * banner sizes under the shortened names the app uses: c = BANNER_HEIGHT_50, d = BANNER_HEIGHT_90.
 */
public final class AdSize {
    public static final AdSize c = new AdSize(-1, 50);
    public static final AdSize d = new AdSize(-1, 90);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
