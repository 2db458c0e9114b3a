/*
 * Page change listener holding a MovieDetailTrailer reference; all three callbacks are empty, so
 * page scrolls and selections trigger nothing here.
 */
package com.telratix.pokemongui.UI.Activity;

class TrailerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MovieDetailTrailer trailer;

    TrailerPageChangeListener(MovieDetailTrailer movieDetailTrailer) {
        this.trailer = movieDetailTrailer;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
