package com.google.android.youtube.player;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity, a plain stand-in of the
 * player service that the YouTube app hosts. BaseActivity's subclasses call AppCompat members,
 * so it is an AppCompatActivity; players here never need restoring, so it adds nothing.
 */
public class YouTubeBaseActivity extends AppCompatActivity {
}
