/*
 * reacts to a choice in the quality dialog built by QualityMovieResponseHandler, indexing the
 * activity's items list by the chosen position. A URL without a scheme is sent for decoding with a
 * key made from one config value and the media set's episode id. A URL with a scheme is routed by
 * substring to openInBrowser3 or openInBrowser, and otherwise saved as a download when the
 * activity's rewarded flag is set or played fullscreen when it is not
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.Model.MediaSet;
import com.telratix.pokemongui.Model.QualityOption;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.api.YouTubeApi;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class QualityMovieSelectCallback
    implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice
{

    final QualityMovieResponseHandler parent;

    /**
     * media set from the response; only its episode id is read here, as the end of the decode key
     */
    final MediaSet movies;

    QualityMovieSelectCallback(QualityMovieResponseHandler responseHandler, MediaSet mediaset)
    {
        parent = responseHandler;
        movies = mediaset;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence text)
    {
        // -1 means no row is chosen; nothing is done and the dialog still gets true
        if (i != -1)
        {
            // a rewarded selection is saved as a download, otherwise it is played
            if (parent.activity.rewarded)
            {
                // links without a scheme are encoded and must be decoded first
                if (!((QualityOption)parent.activity.items.get(i)).getUrl().contains("http://") && !((QualityOption)parent.activity.items.get(i)).getUrl().contains("https://"))
                {
                    parent.activity.showLoading(parent.activity);
                    // the key is PhimMoiKey followed by the episode id, so value "k" and id 7 give
                    // "k7"; the reply goes to the activity's fallbackCallback
                    YouTubeApi.fetchDecodedLink(parent.activity, ((QualityOption)parent.activity.items.get(i)).getUrl(), parent.activity.config.get("PhimMoiKey").toString() + movies.getEpisodeId(), parent.activity.fallbackCallback);
                } else
                if (!((QualityOption)parent.activity.items.get(i)).getUrl().contains("openload") && !((QualityOption)parent.activity.items.get(i)).getUrl().contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain1")) && !((QualityOption)parent.activity.items.get(i)).getUrl().contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain2")))
                {
                    // URLs with the fixed substring or configured substring 1 or 2 went to
                    // openInBrowser3 above; substring 3 or 4 sends the URL to openInBrowser, and
                    // only the rest become downloads
                    if (!((QualityOption)parent.activity.items.get(i)).getUrl().contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain3")) && !((QualityOption)parent.activity.items.get(i)).getUrl().contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain4")))
                    {
                        int k;
                        // the id is the current size of a non-null, non-empty download list, so 4
                        // saved entries give "4", and a null or empty list gives "0"
                        if (AppPreferences.getDownloadVideos(parent.activity) != null && (AppPreferences.getDownloadVideos(parent.activity) == null || AppPreferences.getDownloadVideos(parent.activity).size() != 0))
                        {
                            k = AppPreferences.getDownloadVideos(parent.activity).size();
                        } else
                        {
                            k = 0;
                        }
                        DownloadItem item;
                        // a non-null label, set when an episode was chosen, is appended to the
                        // movie title
                        if (parent.activity.label != null)
                        {
                            item = new DownloadItem(String.valueOf(k), parent.activity.movie.getTitle() + " - " + parent.activity.label, parent.activity.movie.getImage(), ((QualityOption)parent.activity.items.get(i)).getUrl());
                        } else
                        {
                            item = new DownloadItem(String.valueOf(k), parent.activity.movie.getTitle(), parent.activity.movie.getImage(), ((QualityOption)parent.activity.items.get(i)).getUrl());
                        }
                        AppPreferences.addDownloadVideo(parent.activity, item);
                        // clearing rewarded after one save makes the next selection play
                        parent.activity.rewarded = false;
                        Toast.makeText(parent.activity, parent.activity.getString(R.string.notice_download_content), Toast.LENGTH_LONG).show();
                    } else
                    {
                        parent.activity.openInBrowser(((QualityOption)parent.activity.items.get(i)).getUrl());
                    }
                } else
                {
                    parent.activity.openInBrowser3(((QualityOption)parent.activity.items.get(i)).getUrl());
                }
            } else
            if (!((QualityOption)parent.activity.items.get(i)).getUrl().contains("http://") && !((QualityOption)parent.activity.items.get(i)).getUrl().contains("https://"))
            {
                // the same decode request is made whether or not rewarded is set
                parent.activity.showLoading(parent.activity);
                YouTubeApi.fetchDecodedLink(parent.activity, ((QualityOption)parent.activity.items.get(i)).getUrl(), parent.activity.config.get("PhimMoiKey").toString() + movies.getEpisodeId(), parent.activity.fallbackCallback);
            } else
            if (!((QualityOption)parent.activity.items.get(i)).getUrl().contains("openload") && !((QualityOption)parent.activity.items.get(i)).getUrl().contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain1")) && !((QualityOption)parent.activity.items.get(i)).getUrl().contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain2")))
            {
                if (!((QualityOption)parent.activity.items.get(i)).getUrl().contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain3")) && !((QualityOption)parent.activity.items.get(i)).getUrl().contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain4")))
                {
                    // the popup counter goes up by one before each built-in playback
                    AppPreferences.setShowPopupAtMovieScreen(parent.activity, AppPreferences.getShowPopupAtMovieScreen(parent.activity) + 1);
                    JCVideoPlayerStandard.startFullscreen(parent.activity, JCVideoPlayerStandard.class, ((QualityOption)parent.activity.items.get(i)).getUrl(), parent.activity.model.getName());
                } else
                {
                    parent.activity.openInBrowser(((QualityOption)parent.activity.items.get(i)).getUrl());
                }
            } else
            {
                parent.activity.openInBrowser3(((QualityOption)parent.activity.items.get(i)).getUrl());
            }
        }
        // returning true lets the dialog accept the selection
        return true;
    }
}
