package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayer.Provider under the shortened name
 * k; a plain stand-in of the player service. a(String, i) = initialize.
 */
public interface k {
    void a(String developerKey, i listener);
}
