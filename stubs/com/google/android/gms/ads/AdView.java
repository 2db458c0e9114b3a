package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner AdView (play-services-ads), a plain stand-in of the ads service: an
 * empty view whose ad never fills. A load reports a failed load (no fill) to its listener on the
 * main looper. a(AdRequest) = loadAd, a() = resume, b() = pause, c() = destroy.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null && !destroyed) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
        destroyed = true;
        adListener = null;
    }
}
