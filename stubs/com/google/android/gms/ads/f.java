package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdSize under the shortened name f that ChatRoomFragment uses; a plain
 * stand-in of the ads service. f.a is the banner size.
 */
public final class f {
    public static final AdSize a = AdSize.a;

    private f() {
    }
}
