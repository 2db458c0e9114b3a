/*
 * Shows a list of upcoming movies fetched through YouTubeApi from a config-supplied URL, with
 * load-more handled by ComingSoonRefreshListener and a retry dialog wired through
 * RetryDialogCallback. List responses go to ComingSoonListHandler and tapped-item requests to
 * ComingSoonLinkHandler; both are built from this fragment and reach its package-private fields.
 * When the device is offline at view creation no request starts and a connection-failed view is
 * shown instead. A tapped item is fetched only once the app start count reaches a configured
 * number; before that a configured message is toasted.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.telratix.pokemongui.Adapter.ComingSoonAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.api.YouTubeApi;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;

import a.a.a.a.a.a_2;
import a.a.a.a.a.k;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ComingSoonFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ComingSoonFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Package-private so the refresh listener can switch load-more off.
     */
    MaterialRefreshLayout refreshLayout;
    private ListView listView;
    ProgressBar progressBar;
    private TextView titleView;
    private View connectionFailedView;
    private View announcementView;
    ComingSoonAdapter adapter;
    /**
     * Holds the most recent request; each load overwrites it.
     */
    private a_2 request;

    public ComingSoonFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ComingSoonFragment.
     */
    public static ComingSoonFragment newInstance(String param1, String param2) {
        ComingSoonFragment fragment = new ComingSoonFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields keep null, null and false; newInstance never puts
        // "param3", so paginated is false unless a caller adds it to the bundle.
        if (getArguments() != null) {
            baseUrl = getArguments().getString("param1");
            urlSuffix = getArguments().getString("param2");
            paginated = getArguments().getBoolean("param3", false);
        }
    }

    private String baseUrl;
    private String urlSuffix;
    private boolean paginated;

    /**
     * The lookups below cast its values directly, so the keys they use must be present with the
     * matching types.
     */
    private HashMap<String, Object> config;

    //Banner Ad
    private LinearLayout bannerLayout;
    private Object bannerAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_coming_soon, container, false);
        config = MyApplication.getInstance().getConfig();

        bannerLayout = (LinearLayout) v.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);
        titleView = (TextView) v.findViewById(R.id.tv_announcement);
        announcementView = v.findViewById(R.id.layout_annoutcement);
        connectionFailedView = v.findViewById(R.id.layout_connection_failed);


        listView = (ListView) v.findViewById(R.id.lv_news_feed);
        adapter = new ComingSoonAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        progressBar = (ProgressBar) v.findViewById(R.id.progress);

        refreshLayout = (MaterialRefreshLayout) v.findViewById(R.id.refresh);

        // Swipe is off, which leaves the load-more path in ComingSoonRefreshListener as the only
        // trigger for more loads.
        refreshLayout.setSwipe(false);

        refreshLayout.setMaterialRefreshListener(new ComingSoonRefreshListener(this));


        // Network state is checked only here; a later reconnect does not start a load by itself.
        if (NetworkUtil.isOnline(getActivity())) {

            // Load banner
            if (AppPreferences.getStartCount(getContext()) >= (int) config.get("Admob_Banner_Coming_Soon_Number")) {
                // Reached when the start count is at least the configured number; the ads manager
                // attaches a banner and returns a handle that onDestroy releases.
                bannerLayout.setVisibility(View.VISIBLE);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            // The first load always uses this fixed path; later pages replace category with the
            // stored next path.
            category = "/movies-coming-soon";
            loadComingSoon(category);
        } else {
            // Offline: load-more is switched off and the spinner hidden, so only the
            // connection-failed view remains.
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }


        return v;
    }

    /**
     * category is the path last requested and is reused by the retry dialog; selectedTitle is set
     * on each tap before the video request; loadingMore is set by the refresh listener.
     */
    String category;
    String selectedTitle = "";
    boolean loadingMore = false;

    //Handlers
    protected k comingSoonHandler = new ComingSoonListHandler(this);

    /**
     * The URL is the config "ComingSoonUrl" string followed by the given path, e.g. "/base" plus
     * "/movies-coming-soon" gives "/base/movies-coming-soon"; a null config value is concatenated
     * as the text "null".
     */
    void loadComingSoon(String param) {
        request = YouTubeApi.fetchPlain(getContext(), (String) config.get("ComingSoonUrl") + param, comingSoonHandler);
    }

    /**
     * The positive button, through RetryDialogCallback, shows progress and repeats loadComingSoon
     * with the current category; the negative button has no callback.
     */
    final void showErrorDialog() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getContext())
                .title(getString(R.string.error_title))
                .content(getString(R.string.error_content))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive(new RetryDialogCallback(this))
                .show();
    }


    //Handlers
    protected k videoHandler = new ComingSoonLinkHandler(this);

    /**
     * Uses fetchCached where the list uses fetchPlain, and sends the response to videoHandler; it
     * overwrites request just as the list load does.
     */
    private void loadVideo(String link) {
        request = YouTubeApi.fetchCached(getContext(), link, videoHandler);
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.info(tag, "onResume");
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only a banner that was attached in onCreateView is handed back to the ads manager.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // E.g. with "enableComingSoonVideoNumber" at 5, a start count of 4 toasts
        // "ComingSoonVideoText", while 5 builds a link from "ComingSoonExtra1", the item's video
        // id and "ComingSoonExtra2" and fetches it.
        if (AppPreferences.getStartCount(getContext()) >= (int) config.get("enableComingSoonVideoNumber")) {
            String videoId = adapter.getItem(position).getVideoId();
            showProgress(getContext());
            selectedTitle = adapter.getItem(position).getTitle();
            loadVideo((String) config.get("ComingSoonExtra1") + videoId + (String) config.get("ComingSoonExtra2"));
        } else {
            Toast.makeText(getContext(), (String) config.get("ComingSoonVideoText"), Toast.LENGTH_LONG).show();
        }
    }
}
