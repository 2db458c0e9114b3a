/*
 * handles the reply to a link-decode request for the detail activity. The text override receives
 * the decoded URL and sends it one of four ways: openInBrowser3 or openInBrowser when it contains
 * certain fixed or configured substrings, otherwise a saved download entry when the activity's
 * rewarded flag is set or fullscreen playback when it is not. The JSON overrides only log and hide
 * the loading indicator. Each override works on shared activity state such as rewarded, label,
 * movie and model, and ends by dismissing the loading view
 */
package com.telratix.pokemongui.UI.Activity;

import android.widget.Toast;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.apache.http.Header;
import org.json.JSONObject;

class DecodeLinkResponseHandler extends a.a.a.a.a.k
{

    final BiluMovieDetailActivity activity;

    DecodeLinkResponseHandler(BiluMovieDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    // the decoded link arrives as plain text, so it is handled here
    @Override
    public void a(int i, Header headers[], String s, Throwable throwable)
    {
        Logger.debug(activity.tag, "Get DecodeLink fail === " + s);
        if (s.contains("http://") || s.contains("https://"))
        {
            // when rewarded is set the link becomes a download entry instead of being played; the
            // browser routing is the same in both branches
            if (activity.rewarded)
            {
                // a URL with the fixed substring or configured substring 1 or 2 goes to
                // openInBrowser3, one with substring 3 or 4 goes to openInBrowser, and only the
                // rest are saved or played. Each config key must exist, since
                // String.contains(null) throws
                if (!s.contains("openload") && !s.contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain1")) && !s.contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain2")))
                {
                    if (!s.contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain3")) && !s.contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain4")))
                    {
                        int j;
                        // the new entry's id is the current list size when the list is non-null
                        // and non-empty, so 3 saved downloads give id "3", while a null or empty
                        // list gives "0"
                        if (AppPreferences.getDownloadVideos(activity) != null && (AppPreferences.getDownloadVideos(activity) == null || AppPreferences.getDownloadVideos(activity).size() != 0))
                        {
                            j = AppPreferences.getDownloadVideos(activity).size();
                        } else
                        {
                            j = 0;
                        }
                        DownloadItem item;
                        // label is set when an episode is chosen, giving titles like "Title -
                        // Episode name"; a null label leaves the movie title alone
                        if (activity.label != null)
                        {
                            item = new DownloadItem(String.valueOf(j), activity.movie.getTitle() + " - " + activity.label, activity.movie.getImage(), s);
                        } else
                        {
                            item = new DownloadItem(String.valueOf(j), activity.movie.getTitle(), activity.movie.getImage(), s);
                        }
                        AppPreferences.addDownloadVideo(activity, item);
                        // clearing rewarded after one save makes the next link play instead of
                        // downloading
                        activity.rewarded = false;
                        Toast.makeText(activity, activity.getString(R.string.notice_download_content), Toast.LENGTH_LONG).show();
                    } else
                    {
                        activity.openInBrowser(s);
                    }
                } else
                {
                    activity.openInBrowser3(s);
                }
            } else
            if (!s.contains("openload") && !s.contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain1")) && !s.contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain2")))
            {
                if (!s.contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain3")) && !s.contains((String)MyApplication.getInstance().getConfig().get("BiluDetailContain4")))
                {
                    // the popup counter goes up by one each time a link is played in the built-in
                    // player
                    AppPreferences.setShowPopupAtMovieScreen(activity, AppPreferences.getShowPopupAtMovieScreen(activity) + 1);
                    JCVideoPlayerStandard.startFullscreen(activity, JCVideoPlayerStandard.class, s, activity.model.getName());
                } else
                {
                    activity.openInBrowser(s);
                }
            } else
            {
                activity.openInBrowser3(s);
            }
        }
        // runs on every path, including bodies with no scheme
        activity.dismissLoading();
    }

    @Override
    public void a(int i, Header headers[], Throwable throwable, JSONObject json)
    {
        Logger.debug("MovieDetail", "Get DecodeLink fail2");
        activity.dismissLoading();
    }

    @Override
    public void a(int i, Header headers[], JSONObject json)
    {
        Logger.debug("MovieDetail", "Get DecodeLink Success === " + json.toString());
        activity.dismissLoading();
    }
}
