/*
 * Adds a loading dialog, an exit dialog and an in-app browser launcher on top of the YouTube
 * player base activity. Subclasses call showLoading before slow work and dismissLoading when it
 * ends. Only one dialog reference is kept, so each new loading dialog replaces the one before it.
 * The exit dialog's three buttons go to separate callback objects, and the exit button closes the
 * screen through callSuperOnBackPressed.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;

/**
 * Base activity that holds one shared loading dialog and reloads the ads when it is created and
 * when it resumes.
 */
public class BaseActivity2 extends com.google.android.youtube.player.YouTubeBaseActivity {
    private HashMap<String, Object> config;
    protected MaterialDialog loadingDialog;
    /**
     * Fully qualified name of the runtime subclass, so each screen logs under its own tag.
     */
    protected String tag = getClass().getName();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MyApplication.getInstance().getAdsManager().loadAdmobPopup();
        MyApplication.getInstance().getAdsManager().loadFbPopup();
        this.config = MyApplication.getInstance().getConfig();
    }

    protected void showLoading(Context context) {
        // Any dialog still on screen is closed first, so repeated calls never stack dialogs.
        dismissLoading();
        // Not cancelable and indeterminate, so it stays up until dismissLoading runs.
        this.loadingDialog = new MaterialDialog.Builder(context).title("Loading data").content("Please wait a moment ...").cancelable(false).progress(true, 0).show();
    }

    protected void dismissLoading() {
        // The field is null before the first showLoading. After a dismissal it still points at the
        // old dialog, so a second dismiss reaches that same dialog again.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    protected void showExitDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this).content(getString(R.string.exit_title));
        // Neutral is exit, negative is rating and positive is share, each with its own callback
        // holding this activity.
        builder.neutralText(getString(R.string.exit)).onNeutral(new ExitConfirmCallback(this));
        builder.negativeText(getString(R.string.rating)).onNegative(new RateAppCallback(this));
        builder.positiveText(getString(R.string.share)).onPositive(new ShareAppCallback(this));
        builder.show();
    }

    protected void openInBrowser(String str) {
        try {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("ARG_LINK_WEB", str);
            startActivity(intent);
            // The counter goes up only after startActivity succeeds; if it throws, the catch skips
            // both the counter and the toast.
            AppPreferences.setShowPopupAtMovieScreen(this, AppPreferences.getShowPopupAtMovieScreen(this) + 1);
            Toast.makeText(this, getString(R.string.open_in_app_brower), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banners, then popups, are loaded again on every return to the activity.
        MyApplication.getInstance().getAdsManager().loadAdmobBanner();
        MyApplication.getInstance().getAdsManager().loadFbBanner();
        MyApplication.getInstance().getAdsManager().loadAdmobPopup();
        MyApplication.getInstance().getAdsManager().loadFbPopup();
    }

    // Runs the default back handling, bypassing any onBackPressed override in subclasses
    void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
