/*
 * Receives the wiki config response for PlayListFragment and decides whether the playlist screen
 * loads at all. After parsing a ConfigModel it takes the config map from the application, may
 * attach a banner, then either starts the playlist load with the "SeachNewMovieKey" keyword or
 * shows the "AnnouncementPlayList" text instead of the list. The error overloads stop the progress
 * views and show the wiki error.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.ConfigModel;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

import a.a.a.a.a.k;

class WikiSuperCellHandler extends k {
    final PlayListFragment fragment;

    WikiSuperCellHandler(PlayListFragment fragmentVal) {
      super();
      this.fragment = fragmentVal;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
      Logger.debug(fragment.tag, "Get WikiSuperCell Success === " + response.toString());

      // parse json
      ConfigModel configModel = new ConfigModel();
      configModel.parse(response);
      // The fragment's config is taken from the application after the parse, and each lookup below
      // reads from that map.
      fragment.config = MyApplication.getInstance().getConfig();

      // The banner is attached once the start count reaches "Admob_Banner_Play_List_Number"; the
      // entry must be an Integer, since a missing key fails when unboxed.
      if (AppPreferences.getStartCount(fragment.getContext()) >= ((Integer) fragment.config.get(
              "Admob_Banner_Play_List_Number"))) {
        fragment.bannerLayout.setVisibility(View.VISIBLE);
        fragment.bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(fragment.bannerLayout);
      }

      // The playlist loads only when "isDisablePlayList" is false and the start count has reached
      // "NumberForceTrailerMode"; e.g. a count of 3 against 5 takes the announcement branch even
      // with the playlist enabled.
      if (!(Boolean) fragment.config.get("isDisablePlayList")
          && AppPreferences.getStartCount(fragment.getContext()) >= ((Integer) fragment.config.get(
          "NumberForceTrailerMode"))) {

        fragment.keyword = fragment.config.get("SeachNewMovieKey").toString();
        fragment.loadPlaylist(fragment.keyword, fragment.isLoadMore);
      } else {
        // This branch switches off swipe and load-more, hides the refresh layout and starts no
        // request.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.refreshLayout.setSwipe(false);
        fragment.refreshLayout.setLoadMore(false);
        fragment.announcementText.setText(fragment.config.get("AnnouncementPlayList").toString());
        fragment.announcementLayout.setVisibility(View.VISIBLE);
        fragment.refreshLayout.setVisibility(View.GONE);
      }
    }

    @Override
    public void a(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
      Logger.debug(fragment.tag, "Get WikiSuperCell fail === " + errorResponse);
      fragment.progressBar.setVisibility(View.GONE);
      fragment.hideProgress();
      fragment.refreshLayout.e();
      fragment.refreshLayout.f();
      fragment.showWikiError();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
      Logger.debug(fragment.tag, "Get WikiSuperCell fail2");
      fragment.progressBar.setVisibility(View.GONE);
      fragment.hideProgress();
      fragment.refreshLayout.e();
      fragment.refreshLayout.f();
      fragment.showWikiError();
    }
  }
