package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener under the shortened name a_2 that OtherServerAdListener and
 * BiluServerAdListener extend; a plain stand-in of the ads service. Its failed-load callback is
 * a(int), to which onAdFailedToLoad hands on.
 */
public abstract class a_2 extends AdListener {
    public void a(int errorCode) {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        a(errorCode);
    }
}
