/*
 * Decides what the splash screen does once the remote config arrives. The JSON success callback
 * parses the body into activity.configMap and records the installed version name. On a version
 * change it also clears two stored favorite lists and saves the server setting. It then picks one
 * outcome, checked in order: a forced upgrade through the store, a forced opening of the store or
 * notice url, a forced notice, a numbered notice shown once, or chooseServer. Both failure
 * callbacks dismiss the loading state and show the error dialog.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.Version;
import com.telratix.pokemongui.Model.ConfigModel;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import org.apache.http.Header;
import org.json.JSONObject;

class SplashConfigHandler extends a.a.a.a.a.k {
    final SplashActivity activity;

    SplashConfigHandler(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug(activity.tag, "Get WikiSuperCell Success === " + response.toString());
        // Loading is dismissed before any branch below opens a store page, a notice or the server
        // choice.
        activity.dismissLoading();
        ConfigModel configModel = new ConfigModel();
        configModel.parse(response);
        activity.configMap = configModel.getConfig();
        boolean needUpgrade = false;
        try {
            PackageInfo pInfo = null;
            // Any exception in this try block, including a package lookup failure or a missing
            // config key, is caught below and leaves needUpgrade false, so the flow continues with
            // the other flags.
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String Version = pInfo.versionName;
            // a new installed version resets the stored favorites and the server setting
            if (!AppPreferences.getPrefs(activity).contains("app_version_name")
                    || (AppPreferences.getPrefs(activity).contains("app_version_name")
                    && !AppPreferences.getPrefs(activity).getString("app_version_name", "").equals(Version))) {
                // The stored version name is written first, so the reset below runs once per newly
                // installed version; commit writes synchronously.
                AppPreferences.getPrefs(activity).edit().putString("app_version_name", Version).commit();
                AppPreferences.setString(activity,"FAVORITE_VIDEOS_OTHER_SERVER",null);
                AppPreferences.setString(activity,"FAVORITE_VIDEOS_BACK_UP_SERVER",null);
                // ForceUpgradeServer must be present in configMap; a null value makes toString
                // throw, which also skips the upgrade check below.
                AppPreferences.setServerConfig(activity,activity.configMap.get("ForceUpgradeServer").toString());
            }
            String appVersionName = activity.configMap.get("isForceUpdateVersion").toString();
            Version currentVersion = new Version(appVersionName);
            Version newVersion = new Version(Version);
           // needUpgrade is set only when the configured string is non-empty and
           // Version.compareWith, called on the installed version with the configured one, returns
           // below zero.
           if(appVersionName != null && !appVersionName.equals("") && newVersion.compareWith(currentVersion) < 0){
               needUpgrade = true;
           }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An upgrade takes priority over every other config flag. The store app is tried first,
        // and the web store page is opened when no activity handles the market scheme.
        if (needUpgrade){
            final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            Toast.makeText(activity,activity.getString(R.string.new_version_notice), Toast.LENGTH_LONG).show();
        } else if (((Boolean) activity.configMap.get("isForceOpenStore"))) {
            String storeUrl = activity.configMap.get("NoticeUrl").toString();
            // An empty NoticeUrl falls back to the app's own store page; a non-empty url is opened
            // as given, and if nothing handles it the toast below still shows.
            if (storeUrl.equals("")) {
                final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            } else {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.configMap.get("NoticeUrl").toString())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    //ignore
                }
            }
            Toast.makeText(activity, activity.configMap.get("NoticeText").toString(), Toast.LENGTH_LONG).show();
        } else if (((Boolean) activity.configMap.get("isForceNotice"))) {
            // A forced notice is shown on every launch, without the number and start-count checks
            // below.
            activity.showNotice(activity.configMap.get("NoticeText").toString());
        } else if (((Integer) activity.configMap.get("NoticeNumber")).intValue() != -1) {
            // A NoticeNumber of -1 turns numbered notices off. Example: stored 4, config 5, start
            // count 3, EnableNoticeByNumber 3 shows the notice and stores 5, so the next launch
            // with config 5 goes to chooseServer.
            if (((Integer) activity.configMap.get("NoticeNumber")).intValue() != AppPreferences.getNoticeNumber(activity)
                    && AppPreferences.getStartCount(activity) >= (Integer) activity.configMap.get("EnableNoticeByNumber")) {
                // The number is stored before the notice shows, so the same notice is not shown
                // again even if this one is dismissed early.
                AppPreferences.setNoticeNumber(activity,(Integer) activity.configMap.get("NoticeNumber"));
                activity.showNotice(activity.configMap.get("NoticeText").toString());
            } else {
                activity.chooseServer();
            }
        } else {
            activity.chooseServer();
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Both failure callbacks do the same work and differ only in their log line.
        Logger.debug(activity.tag, "Get WikiSuperCell fail === " + responseString);
        activity.dismissLoading();
        activity.showErrorDialog();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Logger.debug(activity.tag, "Get WikiSuperCell fail2");
        activity.dismissLoading();
        activity.showErrorDialog();
    }
}
