/*
 * Receives the playlist channel response for PlayListFragment and chains it into the video load.
 * The overload given a JSON response parses a PlaylistSearchModel, stores the paging token and
 * playlist ids on the fragment, then calls loadPlaylistVideos. The two error overloads stop the
 * progress views and show the list error. The handler keeps no state beyond the fragment it writes
 * to.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.PlaylistSearchModel;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

import a.a.a.a.a.k;

class PlaylistChannelsHandler extends k {
    final PlayListFragment fragment;

    PlaylistChannelsHandler(PlayListFragment fragmentVal) {
      super();
      this.fragment = fragmentVal;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
      Logger.debug(fragment.tag, "Get channels Success === " + response.toString());

      // parse json
      PlaylistSearchModel playlistSearchModel = new PlaylistSearchModel();
      playlistSearchModel.parse(response);

      // The token is saved under "next_page_token" only when non-null, so a missing token keeps
      // the earlier saved value; TrailerChannelsHandler writes the same key, so the later response
      // wins.
      fragment.pageToken = playlistSearchModel.getNextPageToken();
      if (fragment.pageToken != null) {
        AppPreferences.setString(fragment.getContext(), "next_page_token", fragment.pageToken);
      }
      // The playlist ids go into the field named nextPageToken, which is also what
      // ChannelRetryCallback passes on a retry.
      fragment.nextPageToken = playlistSearchModel.getPlaylistIds();

      fragment.loadPlaylistVideos(fragment.nextPageToken);
    }

    @Override
    public void a(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
      // Both error overloads run identical teardown, so a change to one should be mirrored in the
      // other.
      Logger.debug(fragment.tag, "Get channels fail === " + errorResponse);
      fragment.progressBar.setVisibility(View.GONE);
      fragment.hideProgress();
      fragment.refreshLayout.e();
      fragment.refreshLayout.f();
      fragment.showListError();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
      Logger.debug(fragment.tag, "Get channels fail2");
      fragment.progressBar.setVisibility(View.GONE);
      fragment.hideProgress();
      fragment.refreshLayout.e();
      fragment.refreshLayout.f();
      fragment.showListError();
    }
  }
