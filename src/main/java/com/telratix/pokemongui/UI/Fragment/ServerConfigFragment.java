/*
 * Lets the user pick one of four servers and shows that server's announcement text. onCreateView
 * loads the application config map, then bindViews restores the check mark from the saved server
 * preference and attaches one shared ServerClickListener to the four choices. The listener writes
 * through the package-private announcementView, selectedServer and config fields, so those are set
 * before any tap can arrive.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;

public class ServerConfigFragment extends BaseFragment {
  /**
   * Announcement.
   */
  TextView announcementView;
  /**
   * Selected server.
   */
  CheckedTextView selectedServer;
  /**
   * Application config map, filled in onCreateView; both bindViews and ServerClickListener read
   * announcement text from it by server key.
   */
  HashMap<String, Object> config;
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private String param1;
  private String param2;
  /**
   * Server 1.
   */
  private CheckedTextView server1View;
  /**
   * Server 2.
   */
  private CheckedTextView server2View;
  /**
   * Server 3.
   */
  private CheckedTextView server3View;
  /**
   * Server 4.
   */
  private CheckedTextView server4View;

  /**
   * Server onclick listener.
   */
  private View.OnClickListener serverClickListener = new ServerClickListener(this);

  public ServerConfigFragment() {
    // Required empty public constructor
  }

  /**
   * The strings travel in the arguments bundle so they are still there when the framework
   * recreates the fragment through its empty constructor.
   */
  public static ServerConfigFragment newInstance(String param1, String param2) {
    ServerConfigFragment fragment = new ServerConfigFragment();
    Bundle args = new Bundle();

    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      param1 = getArguments().getString(ARG_PARAM1);
      param2 = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_server_config, container, false);

    // Config must be loaded before bindViews, which reads it to fill the announcement for the
    // saved server.
    config = MyApplication.getInstance().getConfig();
    bindViews(view);

    if (NetworkUtil.isOnline(getActivity())) {
    }
    return view;
  }

  /**
   * Runs on each view creation; selectedServer can still point at a view from an earlier
   * inflation, so it is unchecked before the new views are looked up.
   */
  private void bindViews(View view) {
    announcementView = (TextView) view.findViewById(R.id.tv_announcement);

    // Check selected server
    if (selectedServer != null) {
      selectedServer.setChecked(false);
    }
    server1View = (CheckedTextView) view.findViewById(R.id.server_1);
    server2View = (CheckedTextView) view.findViewById(R.id.server_2);
    server3View = (CheckedTextView) view.findViewById(R.id.server_3);
    server4View = (CheckedTextView) view.findViewById(R.id.server_4);

    // Each choice is wired only if the layout has it, and all of them share one listener instance.
    if (server1View != null) {
      server1View.setOnClickListener(serverClickListener);
    }
    if (server2View != null) {
      server2View.setOnClickListener(serverClickListener);
    }
    if (server3View != null) {
      server3View.setOnClickListener(serverClickListener);
    }
    if (server4View != null) {
      server4View.setOnClickListener(serverClickListener);
    }
    // The saved name picks the initial choice: "yt_server" to server_1, "new_server" to server_2,
    // "fb_server" to server_3, "bilu_server" to server_4. Any other value leaves selectedServer
    // unchanged, null on a first view, so nothing gets checked and the announcement keeps its
    // layout text.
    if (AppPreferences.getServerConfig(getContext()).equals("yt_server")) {
      selectedServer = server1View;
      announcementView.setText(config.get("ConfigYTServer").toString());
    } else if (AppPreferences.getServerConfig(getContext()).equals("new_server")) {
      selectedServer = server2View;
      announcementView.setText(config.get("ConfigServer2").toString());
    } else if (AppPreferences.getServerConfig(getContext()).equals("fb_server")) {
      selectedServer = server3View;
      announcementView.setText(config.get("ConfigServer3").toString());
    } else if (AppPreferences.getServerConfig(getContext()).equals("bilu_server")) {
      selectedServer = server4View;
      announcementView.setText(config.get("ConfigServer4").toString());
    }
    // The check is applied after the lookup so it lands on the view from this inflation when the
    // saved name matched.
    if (selectedServer != null) {
      selectedServer.setChecked(true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.info(tag, "onResume");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
