package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayer, a plain stand-in of the player
 * service, with the members the app calls: the published ones and a(String) = loadVideo.
 * YouTubePlayerView hands out the implementation, which plays nothing and records the videos.
 */
public interface YouTubePlayer {
    int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;
    int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;
    int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;

    void play();

    void cueVideo(String videoId);

    void a(String videoId);

    void setPlayerStyle(PlayerStyle style);

    void setFullscreenControlFlags(int flags);

    void addFullscreenControlFlag(int flag);

    enum PlayerStyle {
        DEFAULT, MINIMAL, CHROMELESS
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
