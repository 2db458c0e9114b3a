/*
 * Handles the config request that NewsFeedFragment makes when the application has no config yet.
 * On a JSONObject response it parses the data with ConfigModel and takes the fragment's config
 * from the application. It then applies the same banner and feed checks as onCreateView, ending
 * either in an announcement or in loadMovies. The other two overloads leave the loading state and
 * call showWikiError, whose positive button repeats this request.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.ConfigModel;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import a.a.a.a.a.k;

import org.apache.http.Header;
import org.json.JSONObject;

class NewsFeedWikiHandler extends k {

    final NewsFeedFragment fragment;

    NewsFeedWikiHandler(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug(fragment.tag, "Get WikiSuperCell Success === " + response.toString());
        // parse JSON
        ConfigModel configModel = new ConfigModel();
        configModel.parse(response);
        // The config comes from the application, not from configModel; if it is still null, the
        // casts below throw a NullPointerException.
        fragment.config = MyApplication.getInstance().getConfig();
        // Example: a threshold of 3 and a start count of 2 keep the banner hidden.
        if (AppPreferences.getStartCount(fragment.getContext()) >= (int) fragment.config.get("Admob_Banner_News_Feed_Number")) {
            fragment.bannerLayout.setVisibility(View.VISIBLE);
            fragment.bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(fragment.bannerLayout);
        }

        // Same rule as onCreateView: the feed needs the news feed enabled and the start count at
        // least NumberForceTrailerMode, and a search is blocked when isDisableSearch is true.
        if (!(boolean) fragment.config.get("isDisableNewsFeed") && AppPreferences.getStartCount(fragment.getContext()) >= (int) fragment.config.get("NumberForceTrailerMode")) {
            if ((boolean) fragment.config.get("isDisableSearch") && fragment.isSearch) {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.announcementText.setText(fragment.config.get("AnnouncementSearch").toString());
                fragment.announcementLayout.setVisibility(View.VISIBLE);
                fragment.refreshLayout.setVisibility(View.GONE);
            } else {
                fragment.refreshLayout.setVisibility(View.VISIBLE);
                if (!fragment.isSearch) {
                    fragment.keyword = fragment.config.get("SeachNewMovieKey").toString();
                }
                fragment.loadMovies(fragment.isLoadMore);
            }
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.announcementText.setText(fragment.config.get("AnnouncementNewsFeed").toString());
            fragment.announcementLayout.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, String res, Throwable t) {
        Logger.debug(fragment.tag, "Get WikiSuperCell fail === " + res);

        // Unlike the success path, a failure also hides the progress indicator and calls the
        // refresh layout's two methods before the retry dialog appears.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();

        fragment.showWikiError();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        Logger.debug(fragment.tag, "Get WikiSuperCell fail2");

        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();

        fragment.showWikiError();
    }
}
