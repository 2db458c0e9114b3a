package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdSize (play-services-ads), a plain stand-in of the ads service:
 * only the banner size the app's code uses, under its shortened field name a (= BANNER).
 */
public final class AdSize {
    /** BANNER, 320x50 dp. */
    public static final AdSize a = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
