/*
 * Handles taps on the four server choices of ServerConfigFragment, keeping one of them checked,
 * saving the chosen server name to preferences and showing that server's announcement from the
 * fragment's config map. It moves the same selectedServer field that bindViews sets for the
 * initial selection.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import android.widget.CheckedTextView;

import com.telratix.pokemongui.Control.AppPreferences;
import com.storysoftstudio.freehdmovies.R;

class ServerClickListener implements View.OnClickListener {
    final ServerConfigFragment fragment;

    ServerClickListener(ServerConfigFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void onClick(View view) {
      // The previous choice is unchecked first so only one stays checked; the tapped view must be
      // a CheckedTextView or the cast throws.
      if (fragment.selectedServer != null) {
        fragment.selectedServer.setChecked(false);
      }
      fragment.selectedServer = (CheckedTextView) view;
      fragment.selectedServer.setChecked(true);

      // Both stored server overrides are cleared to null on each server change, before the new
      // server name is saved.
      AppPreferences.setString(fragment.getContext(), "FAVORITE_VIDEOS_OTHER_SERVER", null);
      AppPreferences.setString(fragment.getContext(), "FAVORITE_VIDEOS_BACK_UP_SERVER", null);

      // Example: tapping server_3 saves "fb_server" and shows config entry "ConfigServer3"; an id
      // outside the four cases only moves the check mark.
      switch (view.getId()) {
        case R.id.server_1:
          AppPreferences.setServerConfig(fragment.getContext(), "yt_server");
          fragment.announcementView.setText(fragment.config.get("ConfigYTServer").toString());
          break;
        case R.id.server_2:
          AppPreferences.setServerConfig(fragment.getContext(), "new_server");
          fragment.announcementView.setText(fragment.config.get("ConfigServer2").toString());

          break;
        case R.id.server_3:
          AppPreferences.setServerConfig(fragment.getContext(), "fb_server");
          fragment.announcementView.setText(fragment.config.get("ConfigServer3").toString());
          break;
        case R.id.server_4:
          AppPreferences.setServerConfig(fragment.getContext(), "bilu_server");
          fragment.announcementView.setText(fragment.config.get("ConfigServer4").toString());
        default:
          break;
      }
    }
  }
