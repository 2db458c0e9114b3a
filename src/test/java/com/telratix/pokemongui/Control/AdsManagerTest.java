package com.telratix.pokemongui.Control;

import static com.telratix.pokemongui.TestSupport.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.telratix.pokemongui.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads the config enables are loaded; none fills here, so screens go on without a popup. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unfilledAdmobAdsShowNoPopupAndTheBannerMovesToTheNewestLayoutAsASpare() {
        config("enable_Admob_Popup", true, "enable_Admob_Banner", true, "enable_FB_Popup", false, "enable_FB_Banner", false,
                "Admob_Popup_Trailer_Key", "pop", "Admob_Banner_Trailer_Key", "ban");
        AdsManager ads = MyApplication.getInstance().getAdsManager();
        ads.loadAdmobPopup();
        ads.loadAdmobBanner();
        idle();
        assertFalse(ads.showRandomPopup());

        FrameLayout first = new FrameLayout(context);
        Object banner = ads.attachRandomBanner(first);
        assertTrue(banner instanceof AdView);
        assertSame(banner, first.getChildAt(0));

        FrameLayout second = new FrameLayout(context);
        assertSame(banner, ads.attachRandomBanner(second));
        assertEquals(0, first.getChildCount());
        assertTrue(second.getChildAt(0) instanceof AdView);
        assertNotSame(banner, second.getChildAt(0));
        ads.destroyBanner(banner);
    }

    @Test
    public void facebookAdsCountUntilTheirLoadFailsAndDisabledAdsAreNeverLoaded() {
        config("enable_Admob_Popup", false, "enable_Admob_Banner", false, "enable_FB_Popup", true, "enable_FB_Banner", true,
                "Facebook_Popup_Key", "fbpop", "Facebook_Banner_Key", "fbban");
        AdsManager ads = new AdsManager(context);
        ads.loadFbPopup();
        ads.loadFbBanner();
        ads.loadAdmobPopup();
        ads.loadAdmobBanner();
        // queued to show once loaded, while the load is still under way
        assertTrue(ads.showRandomPopup());
        idle();
        assertFalse(ads.showRandomPopup());
        FrameLayout layout = new FrameLayout(context);
        assertNull(ads.attachRandomBanner(layout));
        assertEquals(0, layout.getChildCount());

        MyApplication.getInstance().setConfig(null);
        AdsManager noConfig = new AdsManager(context);
        noConfig.loadAdmobPopup();
        noConfig.loadFbBanner();
        assertNull(noConfig.attachRandomBanner(layout));
    }
}
