/*
 * turns the movie page text into a quality dialog. The script JSON is pulled from the body and
 * parsed into a link list, whose links become the activity's items and whose qualities become
 * dialog labels; the choice then goes to MovieLinkQualityCallback. A parse failure and both JSON
 * overrides clear the rewarded flag, so the next selection plays instead of saving
 */
package com.telratix.pokemongui.UI.Activity;

import org.apache.http.Header;
import org.json.JSONObject;

import android.widget.Toast;

import com.telratix.pokemongui.Control.BiluScraper;
import com.telratix.pokemongui.Model.LinkListModel;
import com.telratix.pokemongui.Model.QualityOption;
import com.telratix.pokemongui.util.Logger;

class MovieLinkResponseHandler extends a.a.a.a.a.k
{

    final BiluMovieDetailActivity activity;

    MovieLinkResponseHandler(BiluMovieDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    // the movie page is HTML, so it arrives here instead of as JSON
    @Override
    public void a(int i, Header headers[], String s, Throwable throwable)
    {
        BiluScraper.getScriptJson(s);
        String json = BiluScraper.getScriptJson(s);
        try
        {
            LinkListModel linkList = new LinkListModel();
            linkList.parse(new JSONObject(json));
            // items is shared with the quality callback, which reads it by dialog position, so
            // labels must keep this order
            activity.items = linkList.getLinks();
            String qualities[] = new String[activity.items.size()];
            for (int j = 0; j < activity.items.size(); j++)
            {
                // a null or empty quality is shown as "HD"; qualities "720p", "" and null give
                // labels 720p, HD, HD
                if (((QualityOption)activity.items.get(j)).getQuality() != null && !((QualityOption)activity.items.get(j)).getQuality().equals(""))
                {
                    qualities[j] = ((QualityOption)activity.items.get(j)).getQuality();
                } else
                {
                    qualities[j] = "HD";
                }
            }

            (new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)).title("Quality").items(qualities).itemsCallbackSingleChoice(-1, new MovieLinkQualityCallback(this, linkList)).positiveText("Choose").show();
        }
        catch (Exception exception)
        {
            // any failure, such as missing or malformed script JSON, lands here; no dialog appears
            // and a short toast is shown instead
            exception.printStackTrace();
            Logger.debug("MovieDetail", "Get MovieLink parse fail");
            activity.rewarded = false;
            Toast.makeText(activity, "Unable to load movie links", Toast.LENGTH_SHORT).show();
        }
        // runs after success and failure alike
        activity.dismissLoading();
    }

    @Override
    public void a(int i, Header headers[], Throwable throwable, JSONObject json)
    {
        Logger.debug("MovieDetail", "Get MovieLink fail2");
        activity.rewarded = false;
        activity.dismissLoading();
    }

    @Override
    public void a(int i, Header headers[], JSONObject json)
    {
        Logger.debug("MovieDetail", "Get MovieLink Success === " + json.toString());
        activity.rewarded = false;
        activity.dismissLoading();
    }
}
