/*
 * Handles the last step of NewsFeedFragment's loading chain: it parses the video-details response
 * into VideoListModel and stores the videos on the fragment. With isLoadMore set, the videos are
 * appended and the flag is cleared. Otherwise, pending ids may trigger another loadVideos before
 * anything is shown, and the final response replaces the adapter's contents. Failures leave the
 * loading state and call showVideoError, which retries this request.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.TimeUtils;
import com.telratix.pokemongui.Model.VideoListModel;
import com.telratix.pokemongui.util.Logger;

import a.a.a.a.a.k;

import org.apache.http.Header;
import org.json.JSONObject;

class NewsFeedVideoHandler extends k {

    final NewsFeedFragment fragment;

    NewsFeedVideoHandler(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug(fragment.tag, "Get video infomation Success === " + response.toString());


        // parse JSON
        VideoListModel videoListModel = new VideoListModel();
        videoListModel.parse(response);
        fragment.videos = videoListModel.getVideos();

        if (fragment.isLoadMore) {
            // Cleared first so that the next response replaces the list, unless a load-more sets
            // the flag again.
            fragment.isLoadMore = false;
            // The first video is only logged when the list is not empty, here and in the branch below.
            if (!fragment.videos.isEmpty()) {
                Logger.info(fragment.tag, "test miliseconds === " + TimeUtils.parseTimestamp(fragment.videos.get(0).getPublishedAt()));
            }
            fragment.adapter.appendItems(fragment.videos);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.hideProgress();
            fragment.refreshLayout.e();
            fragment.refreshLayout.f();
        } else {
            // Each response drops the head of pendingVideoIds and requests the next id, without
            // touching the adapter. Example: with [A, B, C], the first response leaves [B, C] and
            // loads B, the second leaves [C] and loads C, and the third, with one id left, is the
            // only one shown.
            if (fragment.pendingVideoIds != null && fragment.pendingVideoIds.size() > 1) {
                fragment.pendingVideoIds.remove(0);
                fragment.loadVideos(fragment.pendingVideoIds.get(0));
            } else {
                if (!fragment.videos.isEmpty()) {
                    Logger.debug(fragment.tag, "(mArrayVideos.get(0).getPublishedAt() === " + fragment.videos.get(0).getPublishedAt());
                    Logger.debug(fragment.tag, "test miliseconds === " + TimeUtils.parseTimestamp(fragment.videos.get(0).getPublishedAt()));
                }
                fragment.adapter.replaceItems(fragment.videos);

                fragment.progressBar.setVisibility(View.GONE);
                fragment.hideProgress();
                fragment.refreshLayout.e();
                fragment.refreshLayout.f();
            }
        }

        // Reached in every success branch, including the one that only chains another request.
        fragment.connectionFailedView.setVisibility(View.GONE);
    }

    @Override
    public void a(int statusCode, Header[] headers, String res, Throwable t) {
        Logger.debug(fragment.tag, "Get video infomation fail === " + res);

        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();

        fragment.showVideoError();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        Logger.debug(fragment.tag, "Get video infomation fail2");

        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();

        fragment.showVideoError();
    }
}
