/*
 * Activity base that keeps one progress dialog and asks the application's ads manager to load ads.
 * It loads a banner and a popup on the persistable-bundle create, and runs all four loaders on
 * each resume.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.MyApplication;
import com.google.android.youtube.player.YouTubeBaseActivity;

public class BaseActivity extends BaseActivity2 {

    private MaterialDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        MyApplication.getInstance().getAdsManager().loadAdmobBanner();

        MyApplication.getInstance().getAdsManager().loadAdmobPopup();
    }

    /**
     * Each call shows a new indeterminate dialog and replaces the stored reference, so
     * dismissProgress closes only the latest one.
     */
    protected void showProgress(Context context) {
        progressDialog = new MaterialDialog.Builder(context)
                .content("Please wait ...").progress(true, 0).show();
    }

    protected void dismissProgress() {
        // Guards a dismiss made before any show; the field keeps its value afterwards.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On every resume the ad manager loads its popups and banners again.
        MyApplication.getInstance().getAdsManager().loadFbPopup();

        MyApplication.getInstance().getAdsManager().loadFbBanner();

        MyApplication.getInstance().getAdsManager().loadAdmobBanner();

        MyApplication.getInstance().getAdsManager().loadAdmobPopup();
    }
}
