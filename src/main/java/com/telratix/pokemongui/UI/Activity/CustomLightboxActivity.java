/*
 * Plays a single YouTube video in a lightbox screen built on b_2, taking the video id from the
 * "KEY_VIDEO_ID" extra and finishing at once without it. onCreate passes the API key and this
 * activity to the player view. One a callback then delivers the g, which is stored in
 * youTubePlayer and given the id on a fresh start or the saved time on a restore. The other a
 * callback delivers a d error reason. The time is saved under "KEY_VIDEO_TIME" whenever a player
 * exists.
 */
package com.telratix.pokemongui.UI.Activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.api.YouTubeApi;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.b_2;
import com.google.android.youtube.player.d;
import com.google.android.youtube.player.g;
import com.google.android.youtube.player.i;
import com.google.android.youtube.player.k;
import com.storysoftstudio.freehdmovies.R;

public class CustomLightboxActivity extends b_2
        implements i {

    /**
     * Read only by onBackPressed. While it is false, back always falls through to the default
     * handling.
     */
    boolean playerReady;
    private g youTubePlayer;
    private String videoId;
    /**
     * Stays 0 unless a saved state carried "KEY_VIDEO_TIME". It is only applied when the player
     * reports a restore.
     */
    private int videoTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_lightbox);

        MyApplication.getInstance().getConfig();

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_youtube_activity);
        layout.setOnClickListener(new CustomLightboxBackListener(this));
        // Initializing YouTube player view
        YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youTubePlayerView);
        youTubeView.a(YouTubeApi.apiKey, this);

        if (savedInstanceState != null)
            videoTime = savedInstanceState.getInt("KEY_VIDEO_TIME");

        Bundle extras = getIntent().getExtras();
        // finish does not stop onCreate. The player view has already been given this activity as
        // its callback above.
        if (extras != null && extras.containsKey("KEY_VIDEO_ID")) {
            videoId = extras.getString("KEY_VIDEO_ID");
        } else {
            // No video ID, kill the activity
            finish();
        }
    }

    @Override
    public void a(k yp, g youTubePlayer, boolean restored) {

        // Kept so onSaveInstanceState and onBackPressed can use it. Both check for null because
        // this callback may not have run yet.
        this.youTubePlayer = youTubePlayer;

        youTubePlayer.b(1);

        youTubePlayer.c(2);

        youTubePlayer.a(new LightboxPlayerStateListener(this));

        // The id is loaded only on a fresh start. After recreation the saved value is reapplied
        // instead: a stored 42000 is passed straight to a.
        if (videoId != null && !restored)
            youTubePlayer.a(videoId);

        // Setup playing time.
        if (restored)
            youTubePlayer.a(videoTime);
    }

    @Override
    public void a(k provider, d errorReason) {
        if (errorReason.a()) {

            // User can recover this error by trying again
            errorReason.a(this, 1).show();
        } else {

            Toast.makeText(CustomLightboxActivity.this,
                    getString(R.string.error_youtube), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no player the key is never written, so a recreated screen reads 0 for videoTime.
        if (youTubePlayer != null)
            outState.putInt("KEY_VIDEO_TIME", youTubePlayer.c());
    }

    @Override
    public void onBackPressed() {
        // When the player is ready, the close is left to LightboxPlayerFinishListener and super is
        // skipped. When it is not ready, b() still runs and default back follows. If an
        // IllegalStateException is thrown after needSuperBack was cleared, super is skipped too.
        boolean needSuperBack = true;
        try {
            if (youTubePlayer != null) {
                if (playerReady) {
                    needSuperBack = false;
                    youTubePlayer.a(new LightboxPlayerFinishListener(this));
                    youTubePlayer.a(false);
                }
                youTubePlayer.b();

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (needSuperBack) super.onBackPressed();
    }


}
