/*
 * Implements com.f.a.m for the video screen with two empty methods, so neither callback changes
 * the activity.
 */
package com.telratix.pokemongui.UI.Activity;

class PlayYoutubeAdListener implements com.f.a.m {
    final PlayYoutubeActivity activity;

    PlayYoutubeAdListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
