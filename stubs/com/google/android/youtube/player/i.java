package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayer.OnInitializedListener under the
 * shortened name i; a plain stand-in of the player service. a(k, g, boolean) =
 * onInitializationSuccess, a(k, d) = onInitializationFailure.
 */
public interface i {
    void a(k provider, g player, boolean wasRestored);

    void a(k provider, d result);
}
