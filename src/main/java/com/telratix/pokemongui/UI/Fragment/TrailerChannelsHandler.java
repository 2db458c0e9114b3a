/*
 * Receives the video search response for TrailerFragment and chains it into the details request.
 * The JSON overload parses a VideoSearchModel, records the paging token, stores the video ids in
 * channelKey and passes them to requestVideos, which sends them with the fragment's
 * videoInfoHandler. The error overloads stop the progress views and open the fragment's search
 * retry dialog.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.VideoSearchModel;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

import a.a.a.a.a.k;

class TrailerChannelsHandler extends k {
    final TrailerFragment fragment;

    TrailerChannelsHandler(TrailerFragment fragmentVal) {
      super();
      this.fragment = fragmentVal;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
      Logger.debug(fragment.tag, "Get channels Success === " + response.toString());

      // parse json
      VideoSearchModel videoSearchModel = new VideoSearchModel();
      videoSearchModel.parse(response);

      // Only a non-null token is saved under "next_page_token", the same preference key
      // PlaylistChannelsHandler writes.
      fragment.nextPageToken = videoSearchModel.getNextPageToken();
      if (fragment.nextPageToken != null) {
        AppPreferences.setString(fragment.getContext(), "next_page_token", fragment.nextPageToken);
      }
      // Keeping the ids on the fragment lets TrailerChannelRetryCallback resend this same details
      // request after a failure.
      fragment.channelKey = videoSearchModel.getVideoIds();
      // Load other video info
      TrailerFragment.requestVideos(fragment, fragment.channelKey);
    }

    @Override
    public void a(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
      // Both error overloads share this teardown; the dialog's OK button reruns the search through
      // TrailerSearchRetryCallback.
      Logger.debug(fragment.tag, "Get channels fail === " + errorResponse);
      fragment.progressBar.setVisibility(View.GONE);
      fragment.hideProgress();
      fragment.refreshLayout.e();
      fragment.refreshLayout.f();
      fragment.showSearchErrorDialog();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
      Logger.debug(fragment.tag, "Get channels fail2");
      fragment.progressBar.setVisibility(View.GONE);
      fragment.hideProgress();
      fragment.refreshLayout.e();
      fragment.refreshLayout.f();
      fragment.showSearchErrorDialog();
    }
  }
