/*
 * builds a quality dialog from a response whose JSON sits inside single quotes. The JSON is parsed
 * into a media set whose list becomes the activity's items, one dialog label per item, and the
 * choice goes to QualityMovieSelectCallback with that set. Any parse error only prints a stack
 * trace, so no dialog appears; loading is dismissed on every path
 */
package com.telratix.pokemongui.UI.Activity;

import org.apache.http.Header;
import org.json.JSONObject;

import com.telratix.pokemongui.Model.MediaSet;
import com.telratix.pokemongui.Model.QualityOption;
import com.telratix.pokemongui.util.Logger;

class QualityMovieResponseHandler extends a.a.a.a.a.k
{

    final BiluMovieDetailActivity activity;

    QualityMovieResponseHandler(BiluMovieDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    // the JSON is embedded between single quotes in the response text
    @Override
    public void a(int i, Header headers[], String s, Throwable throwable)
    {
        try
        {
            // element 1 of the split is the text between the first and second quote, so "x =
            // '{...}';" yields "{...}"; a body with no quote throws and is caught below
            s = s.split("\\'")[1];
            MediaSet mediaset = new MediaSet();
            mediaset.parse(new JSONObject(s));
            activity.items = mediaset.getMediaList();
            String qualities[] = new String[activity.items.size()];
            for (int j = 0; j < activity.items.size(); j++)
            {
                // labels are copied as they are, with no default for a missing quality
                qualities[j] = ((QualityOption)activity.items.get(j)).getQuality();
            }

            (new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)).title("Quality").items(qualities).itemsCallbackSingleChoice(-1, new QualityMovieSelectCallback(this, mediaset)).positiveText("Choose").show();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        activity.dismissLoading();
    }

    @Override
    public void a(int i, Header headers[], Throwable throwable, JSONObject json)
    {
        Logger.debug("MovieDetail", "Get QualityMovie fail2");
        activity.dismissLoading();
    }

    @Override
    public void a(int i, Header headers[], JSONObject json)
    {
        Logger.debug("MovieDetail", "Get QualityMovie Success === " + json.toString());
        activity.dismissLoading();
    }
}
