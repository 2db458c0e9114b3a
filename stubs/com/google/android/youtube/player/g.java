package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayer under the shortened name g that
 * CustomLightboxActivity uses; a plain stand-in of the player service. a(String) = loadVideo,
 * a(int) = seekToMillis, b(int) = setFullscreenControlFlags, c(int) = addFullscreenControlFlag,
 * a(h) = setOnFullscreenListener, a(boolean) = setFullscreen, b() = release,
 * c() = getCurrentTimeMillis.
 */
public interface g {
    void a(String videoId);

    void a(int millis);

    void b(int flags);

    void c(int flag);

    void a(h listener);

    void a(boolean fullscreen);

    void b();

    int c();
}
