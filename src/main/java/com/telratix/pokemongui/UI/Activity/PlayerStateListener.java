/*
 * Implements both methods of com.f.a.m as empty bodies, so calls to them have no effect on the
 * playlist activity.
 */
package com.telratix.pokemongui.UI.Activity;

class PlayerStateListener implements com.f.a.m {
    final PlayListYoutubeActivity activity;

    PlayerStateListener(PlayListYoutubeActivity playListYoutubeActivity) {
        this.activity = playListYoutubeActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
