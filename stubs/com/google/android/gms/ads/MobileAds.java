package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for AdMob's MobileAds (play-services-ads), a plain stand-in of the ads service. The
 * rewarded video ad of a context never fills: a load reports a failed load (no fill) to its
 * listener on the main looper, isLoaded is false and show does nothing. It rewards only when a
 * test calls rewardForTest, which plays out a watched ad on the listener. Pause and resume do
 * nothing; destroy drops the context's ad and its listener.
 */
public final class MobileAds {
    private static final Map<Context, NoFillRewardedVideoAd> instances =
            new WeakHashMap<Context, NoFillRewardedVideoAd>();

    private MobileAds() {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        NoFillRewardedVideoAd ad = instances.get(context);
        if (ad == null) {
            ad = new NoFillRewardedVideoAd();
            instances.put(context, ad);
        }
        return ad;
    }

    /**
     * For tests: the user of context's rewarded ad watches one to the end and earns amount of
     * type. Calls opened, started, onRewarded and closed on its listener, in that order.
     */
    public static void rewardForTest(Context context, final String type, final int amount) {
        RewardedVideoAdListener listener;
        synchronized (MobileAds.class) {
            NoFillRewardedVideoAd ad = instances.get(context);
            listener = ad == null ? null : ad.listener();
        }
        if (listener == null) {
            return;
        }
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
            @Override
            public String getType() {
                return type;
            }

            @Override
            public int getAmount() {
                return amount;
            }
        });
        listener.onRewardedVideoAdClosed();
    }

    private static final class NoFillRewardedVideoAd implements RewardedVideoAd {
        // Held weakly: the listener is usually the activity that is this ad's key.
        private WeakReference<RewardedVideoAdListener> listenerRef;

        RewardedVideoAdListener listener() {
            return listenerRef == null ? null : listenerRef.get();
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listenerRef = new WeakReference<RewardedVideoAdListener>(listener);
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    RewardedVideoAdListener listener = listener();
                    if (listener != null) {
                        listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void show() {
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void destroy(Context context) {
            listenerRef = null;
            synchronized (MobileAds.class) {
                instances.remove(context);
            }
        }
    }
}
