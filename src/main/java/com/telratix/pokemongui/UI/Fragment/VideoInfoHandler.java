/*
 * Receives the video details response for TrailerFragment and puts the parsed VideoListModel
 * videos into videoAdapter. With the fragment's loadingMore flag set, the page is appended and the
 * flag cleared. Otherwise the handler first works through pendingUrls, requesting one more details
 * batch per response, and only then replaces the list. Failures stop the progress views and open
 * the fragment's channel error dialog.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.TimeUtils;
import com.telratix.pokemongui.Model.VideoListModel;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

import a.a.a.a.a.k;

class VideoInfoHandler extends k {
    final TrailerFragment fragment;

    VideoInfoHandler(TrailerFragment fragmentVal) {
      super();
      this.fragment = fragmentVal;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
      Logger.debug(fragment.tag, "Get video infomation Success === " + response.toString());

      // parse json
      VideoListModel videoListModel = new VideoListModel();
      videoListModel.parse(response);

      fragment.videos = videoListModel.getVideos();

      if (fragment.loadingMore) {
        fragment.loadingMore = false;
        // The first video is logged only when the page is not empty.
        if (!fragment.videos.isEmpty()) {
          Logger.info(fragment.tag,
              "test miliseconds === " + TimeUtils.parseTimestamp(fragment.videos.get(0).getPublishedAt()));
        }
        fragment.videoAdapter.appendItems(fragment.videos);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
      } else {
        // Example: pendingUrls [A, B, C] drops A and requests B; the next response drops B and
        // requests C; with [C] left the size is 1, so that response replaces the list.
        // fragment.videos is overwritten each time, so only that last batch reaches the adapter.
        if (fragment.pendingUrls != null && fragment.pendingUrls.size() > 1) {
          fragment.pendingUrls.remove(0);
          TrailerFragment.requestVideos(fragment, fragment.pendingUrls.get(0));
        } else {
          if (!fragment.videos.isEmpty()) {
            Logger.debug(fragment.tag,
                "(mArrayVideos.get(0).getPublishedAt() === " + fragment.videos.get(0).getPublishedAt());
            Logger.debug(fragment.tag,
                "test miliseconds === " + TimeUtils.parseTimestamp(fragment.videos.get(0).getPublishedAt()));
          }
          fragment.videoAdapter.replaceItems(fragment.videos);
          fragment.progressBar.setVisibility(View.GONE);
          fragment.hideProgress();
          fragment.refreshLayout.e();
          fragment.refreshLayout.f();
        }
      }

      // The connection-failed view is hidden after any parsed response, including one that only
      // chains to the next pending url.
      fragment.connectionFailedView.setVisibility(View.GONE);
    }

    /**
     * Neither error overload resets loadingMore, so a retry through TrailerChannelRetryCallback
     * still lands in the append branch.
     */
    @Override
    public void a(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
      Logger.debug(fragment.tag, "Get video infomation fail === " + errorResponse);
      fragment.progressBar.setVisibility(View.GONE);
      fragment.hideProgress();
      fragment.refreshLayout.e();
      fragment.refreshLayout.f();
      fragment.showChannelErrorDialog();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
      Logger.debug(fragment.tag, "Get video infomation fail2");
      fragment.progressBar.setVisibility(View.GONE);
      fragment.hideProgress();
      fragment.refreshLayout.e();
      fragment.refreshLayout.f();
      fragment.showChannelErrorDialog();
    }
  }
