/*
 * Receives the playlist details response for PlayListFragment and fills its adapter with the
 * parsed PlaylistModel items. The fragment's isLoadMore flag, set by PlaylistRefreshListener,
 * chooses append over replace, and this handler clears it. Both outcomes end by hiding the
 * progress views; the error overloads also show the video error.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.PlaylistModel;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

import a.a.a.a.a.k;

class PlaylistInfoHandler extends k {
    final PlayListFragment fragment;

    PlaylistInfoHandler(PlayListFragment fragmentVal) {
      super();
      this.fragment = fragmentVal;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
      Logger.debug(fragment.tag, "Get PlayListInfomation Success === " + response.toString());

      // parse json
      PlaylistModel playlistModel = new PlaylistModel();
      playlistModel.parse(response);

      // The flag is cleared before appending so the next ordinary load replaces the list; e.g. one
      // load-more sets it true, this response appends and resets it to false.
      if (fragment.isLoadMore) {
        fragment.isLoadMore = false;
        fragment.adapter.addPlaylists(playlistModel.getPlaylistItems());
      } else {
        fragment.adapter.setPlaylists(playlistModel.getPlaylistItems());
      }
      fragment.progressBar.setVisibility(View.GONE);

      fragment.refreshLayout.f();
      fragment.refreshLayout.e();
      fragment.hideProgress();
    }

    /**
     * Both error overloads do the same teardown and leave isLoadMore as it was, so
     * PlaylistReloadCallback retries a failed load-more as a load-more.
     */
    @Override
    public void a(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
      Logger.debug(fragment.tag, "Get PlayListInfomation fail === " + errorResponse);
      fragment.refreshLayout.f();
      fragment.refreshLayout.e();
      fragment.hideProgress();
      fragment.progressBar.setVisibility(View.GONE);
      fragment.showVideoError();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
      Logger.debug(fragment.tag, "Get PlayListInfomation fail2");
      fragment.refreshLayout.f();
      fragment.refreshLayout.e();
      fragment.hideProgress();
      fragment.progressBar.setVisibility(View.GONE);
      fragment.showVideoError();
    }
  }
