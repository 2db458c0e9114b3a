package com.telratix.pokemongui.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pager animation for the backdrop and movie pagers: a page fades as it leaves the centre and
 * moves at half the swipe speed, so the next page slides over it.
 */
public class BackdropPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            // Off screen on either side.
            page.setAlpha(0f);
            page.setTranslationX(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
            page.setTranslationX(-position * page.getWidth() / 2f);
        }
    }
}
