/*
 * Detail screen for one title. onCreate reads a Movie2, a Movie3 and preloaded HTML from the
 * Intent, then initViews lists playback sources and fills in the favorite icon, poster and
 * description. loadEpisodes first tries server buttons parsed by M4UServerParser and otherwise
 * shows an episode grid from ServerParser; taps go to listener classes constructed with this
 * activity. playEmbedUrl routes a chosen URL by host keyword to a remote lookup with a callback,
 * the in-app browser, the external browser or the fullscreen player, with URL pieces and switches
 * read from the shared config map. A watch counter in AppPreferences, bumped on playback and on
 * external opens, drives the interstitial checks in onResume and a().
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.f_2;
import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Control.M4UServerParser;
import com.telratix.pokemongui.Control.ServerParser;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.l;

import java.util.ArrayList;
import java.util.HashMap;

public class AZMovieDetailActivity extends BaseActivity2 implements fm.jiecao.jcvideoplayer_lib.n {

    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private EpisodeAdapter episodeAdapter;

    private TextView infoText;

    /**
     * Filled by loadEpisodes with either server entries from M4UServerParser or episodes from
     * ServerParser; server button ids 0 to n-1 match positions in this list.
     */
    ArrayList<Episode> episodes;

    private Movie2 movie;
    /**
     * The title, link, image URL and favorite identity come from model, while the description
     * comes from movie. Both extras must be present, or initViews throws and the screen closes.
     */
    Movie3 model;
    ProgressBar progressBar;
    /**
     * Reference taken in onCreate; onResume and a() skip the ad check while it is null, whereas
     * playEmbedUrl reads some keys through it and others through MyApplication directly.
     */
    HashMap<String, Object> config;

    private boolean finished=false;
    private int count = 0;
    private String currentUrl;

    /**
     * Page HTML from the "html" extra; both parsers in loadEpisodes read their entries from this
     * string.
     */
    private String html;
    private ImageView avatarImage;
    ImageView favoriteButton;
   private  TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_movie_detail);
        config = MyApplication.getInstance().getConfig();
        
        l.setOnBackKeyPress(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new AZMovieDetailBackListener(this));

        Intent intent = getIntent();
        this.movie =(Movie2)intent.getSerializableExtra("movie");

        this.model =(Movie3)intent.getSerializableExtra("model");

        html =intent.getStringExtra("html");

        // Any exception during setup, including a missing "movie" or "model" extra, shows the
        // unavailable toast and closes the screen instead of crashing it.
        try {
            initViews();
        } catch (Exception e) {
            Toast.makeText(this,getString(R.string.no_available),Toast.LENGTH_LONG).show();
            finish();
        }
    }




    private void initViews() {


        // Both rows start hidden; loadEpisodes makes layout_watching visible again only when
        // server buttons exist.
        findViewById(R.id.layout_watching).setVisibility(View.GONE);
        findViewById(R.id.radioGroup_link).setVisibility(View.GONE);

        progressBar=(ProgressBar)findViewById(R.id.progressBar);

        // loadEpisodes catches its own exceptions, so a parse failure here still lets the favorite
        // icon, poster and description below be set up.
        loadEpisodes(model.getLink());


        favoriteButton=(ImageView)findViewById(R.id.img_favorite);
        // Alongside the drawable, the string tag records which icon is shown: "red" for a
        // favorite, "grey" otherwise.
        if(FavoriteManager.isFavorite(this,model)){
            favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
            favoriteButton.setTag(String.valueOf("red"));
        }else{
            favoriteButton.setImageResource(R.drawable.ic_favorite);
            favoriteButton.setTag(String.valueOf("grey"));
        }

        favoriteButton.setOnClickListener(new FavoriteClickListener2(this));

        avatarImage=(ImageView) findViewById(R.id.img_avatar);
        f_2.a(this).a(model.getImageUrl())
                .a(R.drawable.place_holder_vertical).c().a(avatarImage);

        infoText=(TextView) findViewById(R.id.tv_info);
        infoText.setMovementMethod(new ScrollingMovementMethod());
        // The title from model and the description from movie are separated by a blank line;
        // ScrollingMovementMethod lets long text scroll inside the TextView.
        String info=model.getTitle()+"\n\n"+movie.getDescription();
        infoText.setText(info);

    }





    private void loadEpisodes(String id) {
        try {
            // A non-empty server list wins and becomes buttons; an empty list falls back to the
            // episode grid built from the same HTML.
            episodes=M4UServerParser.parseServers(html);
            Logger.info(tag,"List size === "+   episodes.size());
            if(episodes!=null && episodes.size()>0){
                ((LinearLayout)findViewById(R.id.layout_watching)).setVisibility(View.VISIBLE);
                ((LinearLayout)findViewById(R.id.layout_watching)).removeAllViews();
                // Each button gets id i and the label "Server i+1", so the first is "Server 1"
                // with id 0; weight 1 on every button splits the spare space equally.
                for(int i=0; i<episodes.size();i++){
                    Button button=new Button(this);
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.weight=1;
                    mLayoutParams.setMargins(5,0,5,0);
                    button.setLayoutParams(mLayoutParams);
                    button.setId(i);
                    button.setText("Server "+(i+1));
                    button.setOnClickListener(new AzMovieItemClickListener(this));
                    ((LinearLayout)findViewById(R.id.layout_watching)).addView(button);
                }
            }else{
                episodes=ServerParser.parseEpisodes(html);
                // The fallback grid shows episodes in five columns.
                layoutManager = new GridLayoutManager(this, 5);
                recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setVisibility(View.VISIBLE);
                episodeAdapter = new EpisodeAdapter(this, episodes,new AZMovieDetailItemListener(this));
                recyclerView.setAdapter(episodeAdapter);
            }

        } catch(Exception ex){
            ex.printStackTrace();
        }
        // Because these run after the catch, the loading indicators are cleared whether parsing
        // succeeded or threw.
        dismissLoading();
        progressBar.setVisibility(View.GONE);

    }


    /**
     * Passes "GET" and the "M4U_EPISODE_API" config value joined with episodeUrl into the
     * com.e.b.r chain, whose result goes to AZServerResultCallback. Loading stays shown on success
     * here. Only an exception thrown while building the chain, such as a missing config key
     * failing on toString, shows the toast and hides the loaders.
     */
    final void fetchEpisodeLinks(String episodeUrl){

        showLoading(this);
        try {

            com.e.b.r.a(this).e("GET",MyApplication.getInstance().getConfig().get("M4U_EPISODE_API").toString()+episodeUrl).d().b(30000).c().a(new AZServerResultCallback(this));
        } catch (Exception e) {
            Toast.makeText(this,getString(R.string.no_available),Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            dismissLoading();
            e.printStackTrace();
        }
    }


    /**
     * Shows loading first. The branches that hand off to a callback leave it showing, and every
     * other branch dismisses it itself. Host keywords are matched case-insensitively against the
     * lowercased URL.
     */
    final void playEmbedUrl(String url,String subSource){

        this.currentUrl=url;

        showLoading(this);
        if(url.toLowerCase().contains("openload")){
            try {
                String embedID=url.toString().trim().split("/")[4];
                Logger.info(tag,"embedID === "+embedID);
                // The lookup address is OpenAPI_1 + id + OpenAPI_2 from config; AZTicketCallback
                // receives both the id and the original URL.
                com.e.b.r.a(this).b(config.get("OpenAPI_1").toString()+embedID+config.get("OpenAPI_2").toString()).d().b().a(new AZTicketCallback(this,embedID,url));
            } catch (Exception e) {
                Toast.makeText(this,getString(R.string.no_available),Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                dismissLoading();
                e.printStackTrace();
            }
        }else if(url.toLowerCase().contains("streamango")){
            try {
                // Same index-4 split as the branch above, but without trim, so leading or trailing
                // spaces stay in the pieces.
                String embedID=url.split("/")[4];
                Logger.info(tag,"embedID === "+embedID);
                com.e.b.r.a(this).b(config.get("Mango_API_1").toString()+embedID+config.get("Mango_API_2").toString()).d().b().a(new AZMangoTicketCallback(this,embedID,url));
            } catch (Exception e) {
                // Unlike the first host branch, a failure here still opens the raw URL externally
                // before reporting it unavailable.
                openInBrowser2(url);
                Toast.makeText(this,getString(R.string.no_available),Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                dismissLoading();
                e.printStackTrace();
            }
        }else{
            try {
                    // The AZ_Need_To_Server flag chooses between a lookup of AZ_API + url and
                    // resolving the URL locally; a missing flag throws on unboxing and lands in
                    // the catch.
                    if((Boolean)MyApplication.getInstance().getConfig().get("AZ_Need_To_Server")){
                        com.e.b.r.a(this).b(MyApplication.getInstance().getConfig().get("AZ_API").toString()+url).d().b(30000).c().a(new AZDetailCallback(this));
                    }else{
                        if(url.contains(MyApplication.getInstance().getConfig().get("AZ_Need_Compare_String").toString())){
                            String mURL=url.replace(MyApplication.getInstance().getConfig().get("AZ_Need_Compare_String").toString(),
                                    MyApplication.getInstance().getConfig().get("AZ_Need_Compare_String").toString()+"files/");
                            Logger.info(tag, "mURL === "+mURL);
                            // Contain_1 and Contain_2 open in the in-app browser. Contain_3 and
                            // Contain_4 open in the external browser. Anything else plays in the
                            // in-app player.
                            if(mURL.contains(MyApplication.getInstance().getConfig().get("AZ_Detail_Contain_1").toString())||mURL.contains(MyApplication.getInstance().getConfig().get("AZ_Detail_Contain_2").toString())){
                                openInBrowser(mURL);
                            }else  if(mURL.contains(MyApplication.getInstance().getConfig().get("AZ_Detail_Contain_3").toString())||mURL.contains(MyApplication.getInstance().getConfig().get("AZ_Detail_Contain_4").toString())){
                                openInBrowser2(mURL);
                            }else{
                                // Playback in the in-app player counts as one watch toward the
                                // interstitial threshold checked in onResume.
                                AppPreferences.setShowPopupAtMovieScreen(this, AppPreferences.getShowPopupAtMovieScreen(this) + 1);
                                JCVideoPlayerStandard.startFullscreen(this,JCVideoPlayerStandard.class,mURL,model.getTitle());
                            }

                            progressBar.setVisibility(View.GONE);
                            dismissLoading();
                        }else{
                            // URLs without the compare string are reported unavailable with no
                            // further attempt.
                            Toast.makeText(this,getString(R.string.no_available),Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.GONE);
                            dismissLoading();
                        }
                    }



            } catch (Exception e) {
                Toast.makeText(this,getString(R.string.no_available),Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                dismissLoading();
                e.printStackTrace();
            }

        }


    }


    /**
     * Opens the URL with any activity that handles ACTION_VIEW, after replacing each "preview"
     * with "view", so ".../file/x/preview" becomes ".../file/x/view". The watch counter is bumped
     * only after startActivity returns, so a failure such as having no handler shows the
     * unavailable toast without counting a watch.
     */
    final void openInBrowser2(String url) {
        try {
            Uri webpage = Uri.parse(url.replace("preview","view"));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(webIntent);
            AppPreferences.setShowPopupAtMovieScreen(this, AppPreferences.getShowPopupAtMovieScreen(this) + 1);
            Toast.makeText(this, getString(R.string.open_web_brower), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this,getString(R.string.no_available),Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }


    }






    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        // The activity goes back normally only when l.A() returns false.
        if (!l.A()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from l.w() is ignored so pausing always completes.
        try{
            l.w();
        }catch(Exception ex){

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        try{
            // Any exception from l.x() is ignored so the ad check below still runs.
            l.x();
        }catch(Exception ex){

        }
        // An interstitial is attempted only when the watch count is at least
        // "Admob_Popup_Movie_Detail_Value" and the start count is at least
        // "Admob_Popup_Movie_Detail_Number". With 3 and 2, the third watch qualifies once the
        // start count reaches 2. The watch count resets to 0 only when showInterstitial returns
        // true.
        if(config !=null){
            if(AppPreferences.getShowPopupAtMovieScreen(this)>= (Integer)config.get("Admob_Popup_Movie_Detail_Value")){
                if(AppPreferences.getStartCount(this)>= (Integer)config.get("Admob_Popup_Movie_Detail_Number")){
                    if(MyApplication.getInstance().getAdsManager().showRandomPopup()){
                        AppPreferences.setShowPopupAtMovieScreen(this, 0);
                    }
                }
            }
        }
    }

    /**
     * Repeats the interstitial check from onResume, so the same thresholds and counter reset apply
     * whenever a() is invoked.
     */
    @Override
    public void a() {
        if(config !=null){
            if(AppPreferences.getShowPopupAtMovieScreen(this)>= (Integer)config.get("Admob_Popup_Movie_Detail_Value")){
                if(AppPreferences.getStartCount(this)>= (Integer)config.get("Admob_Popup_Movie_Detail_Number")){
                    if(MyApplication.getInstance().getAdsManager().showRandomPopup()){
                        AppPreferences.setShowPopupAtMovieScreen(this, 0);
                    }
                }
            }
        }
    }
}
