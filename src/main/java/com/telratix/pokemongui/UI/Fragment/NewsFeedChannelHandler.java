/*
 * Handles the search step of NewsFeedFragment's loading chain. The JSONObject overload parses the
 * response into a VideoSearchModel, stores its page token and video ids on the fragment, then
 * starts the next step with loadVideos. The other two overloads log, take the screen out of its
 * loading state and call showChannelError, whose positive button reruns the search.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.VideoSearchModel;
import com.telratix.pokemongui.util.Logger;

import a.a.a.a.a.k;

import org.apache.http.Header;
import org.json.JSONObject;

class NewsFeedChannelHandler extends k {

    final NewsFeedFragment fragment;

    NewsFeedChannelHandler(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug(fragment.tag, "Get channels Success === " + response.toString());
        // parse JSON
        VideoSearchModel videoSearchModel = new VideoSearchModel();
        videoSearchModel.parse(response);
        fragment.nextPageToken = videoSearchModel.getNextPageToken();
        // The token is saved under "next_page_token" only when it is present; a null token is
        // still stored on the fragment but leaves the saved value untouched.
        if (fragment.nextPageToken != null) {
            AppPreferences.setString(fragment.getContext(), "next_page_token", fragment.nextPageToken);
        }
        fragment.channelId = videoSearchModel.getVideoIds();
        fragment.loadVideos(fragment.channelId);
    }

    @Override
    public void a(int statusCode, Header[] headers, String res, Throwable t) {
        Logger.debug(fragment.tag, "Get channels fail === " + res);

        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();

        fragment.showChannelError();

    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        Logger.debug(fragment.tag, "Get channels fail2");


        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();

        fragment.showChannelError();
    }
}
