package com.telratix.pokemongui.UI.Activity;

/**
 * All three methods are empty; the class only holds the trailer reference.
 */
class TrailerPageChangeListener implements android.support.v4.view.ek {
    final MovieDetailTrailer trailer;

    TrailerPageChangeListener(MovieDetailTrailer movieDetailTrailer) {
        this.trailer = movieDetailTrailer;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int position) {
    }
}
