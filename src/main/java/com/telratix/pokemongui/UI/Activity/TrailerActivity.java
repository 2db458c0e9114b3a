/*
 * Full-screen player screen for one trailer. onCreate binds the player view, reads the trailer id
 * extra and the app config, and starts player initialization with this activity as listener.
 * Success hands the id to the player, or closes the screen when no id was passed. A failure shows
 * either a toast or the library's error dialog under request code 1, which onActivityResult
 * answers by initializing again. On destroy, a counter-based popup ad may be shown.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;

public class TrailerActivity extends BaseActivity implements YouTubePlayer.OnInitializedListener {

    @Bind(R.id.youtube_view)
    protected YouTubePlayerView youTubeView;

    private String trailerId;

    private HashMap<String, Object> configMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_trailer);
        // Runs after setContentView so the generated binder can find youtube_view.
        ButterKnife.bind(this);

        readTrailerIdExtra();
        configMap = MyApplication.getInstance().getConfig();
        youTubeView.initialize(com.telratix.pokemongui.Control.MovieDbConfig.baseUrl, this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.a()) {
            int requestCode = 1;
            result.getErrorDialog(this, requestCode).show();
        } else {
            String errorMessageTemplate = getString(R.string.error_player);
            String errorMessage = String.format(errorMessageTemplate, result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        // trailerId stays null when the intent lacks the extra_trailer_id key.
        if (trailerId == null) {
            finish();
            return;
        }

        // A restored player keeps its state, so the id and style are only applied on a fresh
        // start.
        if (!wasRestored) {
            player.a(trailerId);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            YouTubePlayer.Provider playerView = getPlayerView();
            playerView.initialize(com.telratix.pokemongui.Control.MovieDbConfig.baseUrl, this);
        }
    }

    private YouTubePlayer.Provider getPlayerView() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    private void readTrailerIdExtra() {
        if (getIntent().getExtras().containsKey("extra_trailer_id")) {
            trailerId = getIntent().getStringExtra("extra_trailer_id");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (configMap != null) {
            // The && chain calls showRandomPopup only when both thresholds are met, and the
            // counter is reset only when it returns true. For example, counter 3 with value 3, and
            // start count 5 with number 2, passes both checks.
            if (AppPreferences.getShowPopupTrailerComingSoon(TrailerActivity.this) >= (Integer) configMap.get("Admob_Popup_Trailer_Value") &&
                    AppPreferences.getStartCount(this) >= (Integer) configMap.get("Admob_Popup_Trailer_Number") &&
                    MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                AppPreferences.setShowPopupTrailerComingSoon(this, 0);
            }
        }
    }
}
