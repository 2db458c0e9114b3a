package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity under the shortened name b_2
 * that CustomLightboxActivity extends; a plain stand-in of the player service.
 */
public class b_2 extends YouTubeBaseActivity {
}
