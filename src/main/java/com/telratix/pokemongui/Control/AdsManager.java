/*
 * Builds and shows banner and interstitial ads from two networks, each gated by an enable flag in
 * the app's config map. The load methods create an ad and start it; the Facebook loaders and the
 * Admob popup loader also attach a listener. Those listeners report back by writing the
 * package-visible fields fbPopupFailed, fbBannerFailed and pendingPopup. showRandomPopup and
 * attachRandomBanner then pick uniformly among the ads that exist and pass their checks, so a
 * network's load method must run first for it to be eligible. attachRandomBanner returns the
 * banner it placed, which is later passed to destroyBanner.
 */
package com.telratix.pokemongui.Control;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class AdsManager {
    private Context context;
    private com.google.android.gms.ads.InterstitialAd admobPopup;
    private AdView admobBanner;
    /**
     * Spare banners are built only in attachRandomBanner, when the chosen banner already sits in
     * another parent.
     */
    private AdView admobBannerSpare;
    private com.facebook.ads.AdView fbBanner,fbBannerSpare;
    com.facebook.ads.InterstitialAd fbPopup;
    String TAG = "ADSHelper";
    /**
     * These fields are shared with the listener classes. pendingPopup asks FacebookPopupListener
     * to show the popup once its a callback runs. The two failed flags keep a Facebook ad out of
     * random selection until that listener's a callback clears them.
     */
    boolean pendingPopup = false, fbPopupFailed = false, fbBannerFailed = false;

    public AdsManager(Context _context) {
        context = _context;
    }

    public void loadAdmobBanner() {
        // When config is absent, nothing is loaded. When config is present, the enable flag is
        // cast to Boolean, so a missing key throws NullPointerException on unboxing.
        if (MyApplication.getInstance().getConfig() != null) {
            if ((Boolean) MyApplication.getInstance().getConfig().get("enable_Admob_Banner")) {
                admobBanner = new AdView(context);
                admobBanner.setAdSize(com.google.android.gms.ads.AdSize.a);
                admobBanner.setAdUnitId(MyApplication.getInstance().getConfig().get("Admob_Banner_Trailer_Key").toString());
                admobBanner.loadAd(MyApplication.getInstance().getAdRequest());
            }
        }
    }

    public void loadFbBanner() {
        if (MyApplication.getInstance().getConfig() != null) {
            if ((Boolean) MyApplication.getInstance().getConfig().get("enable_FB_Banner")) {
                // The banner size constant is chosen by isTablet: one constant for large screens,
                // another otherwise.
                fbBanner = new com.facebook.ads.AdView(context,
                        MyApplication.getInstance().getConfig().get("Facebook_Banner_Key").toString(), isTablet(context) ? com.facebook.ads.AdSize.d : com.facebook.ads.AdSize.c);
                fbBanner.setAdListener(new FacebookBannerListener(this));
                fbBanner.a();
            }
        }
    }

    public void loadFbPopup() {
        if (MyApplication.getInstance().getConfig() != null) {
            if ((Boolean) MyApplication.getInstance().getConfig().get("enable_FB_Popup")) {
                fbPopup = new com.facebook.ads.InterstitialAd(context,
                        MyApplication.getInstance().getConfig().get("Facebook_Popup_Key").toString());
                fbPopup.setAdListener(new FacebookPopupListener(this));
                fbPopup.a();
            }
        }
    }

    public void loadAdmobPopup() {
        if (MyApplication.getInstance().getConfig() != null) {
            if ((Boolean) MyApplication.getInstance().getConfig().get("enable_Admob_Popup")) {
                // A new interstitial replaces the cached one only when none exists or when a() on
                // the current one returns false; otherwise the existing one is kept.
                if (admobPopup == null || (admobPopup != null && !admobPopup.a())) {
                    admobPopup = new com.google.android.gms.ads.InterstitialAd(context);
                    admobPopup.setAdUnitId(MyApplication.getInstance().getConfig().get("Admob_Popup_Trailer_Key").toString());
                    admobPopup.loadAd(MyApplication.getInstance().getAdRequest());
                    admobPopup.setAdListener(new AdmobPopupListener(this));
                }
            }
        }
    }


    public boolean showRandomPopup() {
        boolean flag = false;
        ArrayList<Object> adsList = new ArrayList<Object>();
        int offset = 0;
        // Admob qualifies when a() is true on the cached interstitial and its flag is enabled.
        // Facebook qualifies when its popup exists, its flag is enabled and no error has been
        // reported. Config is not null-checked here; an ad object only exists if config was
        // present when it was loaded.
        if (admobPopup != null && admobPopup.a()) {
            if ((Boolean) MyApplication.getInstance().getConfig().get("enable_Admob_Popup")) {
                // offset always equals the list size at each add, so add(offset, x) appends to the
                // end.
                adsList.add(offset, admobPopup);
                offset++;
            }
        }
        if (fbPopup != null && !fbPopupFailed) {
            if ((Boolean) MyApplication.getInstance().getConfig().get("enable_FB_Popup")) {
                adsList.add(offset, fbPopup);
                offset++;
            }
        }
        Logger.info(TAG, "Array size === " + adsList.size());
        if (adsList.size() > 0) {
            int max = adsList.size() - 1;
            int min = 0;
            Random rand = new Random();

            // Picks a uniform index in [0, size-1]. With two ads, nextInt(2) gives 0 or 1; with
            // one ad, the index is always 0.
            int randomNum = rand.nextInt((max - min) + 1) + min;
            Logger.info(TAG, "Item ads=== " + adsList.get(randomNum));
            Object ad = adsList.get(randomNum);
            if (adsList.get(randomNum) instanceof com.google.android.gms.ads.InterstitialAd) {
                ((com.google.android.gms.ads.InterstitialAd) adsList.get(randomNum)).b();
            } else if (adsList.get(randomNum) instanceof com.facebook.ads.InterstitialAd) {
                // If b() is false, the Facebook popup is not shown now. pendingPopup is set
                // instead, so FacebookPopupListener.a calls c() later.
                if (((com.facebook.ads.InterstitialAd) adsList.get(randomNum)).b()) {
                    ((com.facebook.ads.InterstitialAd) adsList.get(randomNum)).c();
                } else {
                    // shown from the listener once the ad has loaded
                    pendingPopup = true;
                }
            }
            // true means an ad was picked, not that one was shown. The deferred Facebook path also
            // returns true.
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Adds a randomly chosen enabled banner to adView and returns the banner actually added, the
     * chosen cached one or a freshly built spare, for a later destroyBanner call. Returns null
     * when none qualifies.
     */
    public Object attachRandomBanner(ViewGroup adView) {
        ArrayList<Object> adsBannerList = new ArrayList<Object>();
        int bannerOffset = 0;
        // Uses the same eligibility scheme as showRandomPopup, except that Admob banners get no
        // a() check.
        if (admobBanner != null) {
            if ((Boolean) MyApplication.getInstance().getConfig().get("enable_Admob_Banner")) {
                adsBannerList.add(bannerOffset, admobBanner);
                bannerOffset++;
            }
        }

        if (fbBanner != null && !fbBannerFailed) {
            if ((Boolean) MyApplication.getInstance().getConfig().get("enable_FB_Banner")) {
                adsBannerList.add(bannerOffset, fbBanner);
                bannerOffset++;
            }
        }
        if (adsBannerList.size() > 0) {
            int maxB = adsBannerList.size() - 1;
            int minB = 0;
            Random randB = new Random();
            // Index trace: two banners give nextInt(2), either 0 or 1; a single banner always
            // gives 0.
            int randomNumB = randB.nextInt((maxB - minB) + 1) + minB;

            if (adsBannerList.get(randomNumB) instanceof com.google.android.gms.ads.AdView) {
                Logger.info("debuguser", "Parent === " + ((AdView) adsBannerList.get(randomNumB)).getParent());
                // A view can have only one parent. A banner already placed elsewhere is therefore
                // detached, and a fresh spare is built, loaded and added in its place; the
                // detached cached banner is left unattached.
                if (((AdView) adsBannerList.get(randomNumB)).getParent() != null) {
                    ((ViewGroup) ((AdView) adsBannerList.get(randomNumB)).getParent()).removeView(((AdView) adsBannerList.get(randomNumB)));
                    if (MyApplication.getInstance().getConfig() != null) {
                        admobBannerSpare = new AdView(context);
                        admobBannerSpare.setAdSize(com.google.android.gms.ads.AdSize.a);
                        admobBannerSpare.setAdUnitId(MyApplication.getInstance().getConfig().get("Admob_Banner_Trailer_Key").toString());
                        admobBannerSpare.loadAd(MyApplication.getInstance().getAdRequest());
                        adView.addView(admobBannerSpare);
                        // Returns the spare so that the caller later destroys the view actually on
                        // screen.
                        return admobBannerSpare;
                    }
                } else {
                    adView.addView(((AdView) adsBannerList.get(randomNumB)));
                }

            } else if (adsBannerList.get(randomNumB) instanceof com.facebook.ads.AdView) {
                // Same detach-and-spare path for the Facebook banner. The spare's
                // FacebookBannerAdListener writes the same fbBannerFailed flag.
                if (((com.facebook.ads.AdView) adsBannerList.get(randomNumB)).getParent() != null) {
                    ((ViewGroup) ((com.facebook.ads.AdView) adsBannerList.get(randomNumB)).getParent())
                            .removeView(((com.facebook.ads.AdView) adsBannerList.get(randomNumB)));
                    if (MyApplication.getInstance().getConfig() != null) {
                        fbBannerSpare=new com.facebook.ads.AdView(context,
                                "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", isTablet(context) ? com.facebook.ads.AdSize.d : com.facebook.ads.AdSize.c);
                        fbBannerSpare.setAdListener(new FacebookBannerAdListener(this));
                        fbBannerSpare.a();
                        adView.addView(fbBannerSpare);
                        return fbBannerSpare;
                    }
                } else {
                    adView.addView(((com.facebook.ads.AdView) adsBannerList.get(randomNumB)));
                }
            }
            // Returns the cached banner that was added directly.
            return adsBannerList.get(randomNumB);
        } else {
            return null;
        }
    }

    /**
     * Takes the Object returned by attachRandomBanner; null or any other type does nothing.
     */
    public void destroyBanner(Object banner) {
        if (banner instanceof AdView) {
            ((AdView) banner).c();
        } else if (banner instanceof com.facebook.ads.AdView) {
            ((com.facebook.ads.AdView) banner).b();
        }
    }

    public static boolean isTablet(Context _context) {
        // Masks out the screen-size bits and compares them with the large size. The size constants
        // rise from small to xlarge, so large and xlarge layouts count as tablets.
        return (_context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
