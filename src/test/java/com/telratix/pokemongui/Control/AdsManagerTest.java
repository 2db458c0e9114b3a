/*
 * Checks through the application's AdsManager that a loaded AdMob banner sits in the layout it was
 * last attached to. Attaching to a second layout takes the banner out of the first and leaves a
 * different AdView in the second.
 */
package com.telratix.pokemongui.Control;

import static com.telratix.pokemongui.TestSupport.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.telratix.pokemongui.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner that the config enables goes to the newest layout, a spare taking its place there. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theBannerMovesToTheNewestLayoutAsASpare() {
        // Of the four ad switches, only the AdMob banner one is true.
        config("enable_Admob_Popup", false, "enable_Admob_Banner", true, "enable_FB_Popup", false, "enable_FB_Banner", false,
                "Admob_Banner_Trailer_Key", "ban");
        AdsManager ads = MyApplication.getInstance().getAdsManager();
        ads.loadAdmobBanner();

        FrameLayout first = new FrameLayout(context);
        Object banner = ads.attachRandomBanner(first);
        assertTrue(banner instanceof AdView);
        assertSame(banner, first.getChildAt(0));

        FrameLayout second = new FrameLayout(context);
        // The second attach empties the first layout and returns a new AdView rather than the
        // first one.
        Object spare = ads.attachRandomBanner(second);
        assertEquals(0, first.getChildCount());
        assertTrue(spare instanceof AdView);
        assertSame(spare, second.getChildAt(0));
        assertNotSame(banner, spare);
        ads.destroyBanner(spare);
    }
}
