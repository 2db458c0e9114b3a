package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayer.OnFullscreenListener under the
 * shortened name h; a plain stand-in of the player service. a(boolean) = onFullscreen.
 */
public interface h {
    void a(boolean fullscreen);
}
