/*
 * Turns a quality-link response for the movie detail screen into a single-choice dialog, or moves
 * on when it cannot. The JSONObject overload parses SourceLinkModel and stores its links as the
 * activity's movieList. It shows their labels in the same order for QualityItemClickListener. A
 * parse exception and both other overloads instead increment currentIndex and call playVideo again
 * with the same videoUrls.
 */
package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Model.SourceLinkModel;
import com.telratix.pokemongui.Model.QualityOption;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class QualityResponseHandler extends a.a.a.a.a.k {
    final MovieDetailActivity activity;

    QualityResponseHandler(MovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("debug_tag", "Get QualityMovie Success === " + response.toString());
        try {
            SourceLinkModel model = new SourceLinkModel();
            model.parse(response);
            this.activity.movieList = model.getLinks();
            // The label array is sized from movieList, so dialog position i always refers to
            // movieList entry i.
            String[] qualityList = new String[this.activity.movieList.size()];
            for (int i = 0; i < this.activity.movieList.size(); i++) {
                qualityList[i] = ((QualityOption) this.activity.movieList.get(i)).getLabel();
            }
            new MaterialDialog.Builder(this.activity).title("Quality").items(qualityList).itemsCallbackSingleChoice(-1, new QualityItemClickListener(this)).positiveText("Choose").show();
            // Loading is dismissed only here; the paths that advance currentIndex do not dismiss
            // it themselves.
            this.activity.dismissLoading();
        } catch (Exception e) {
            this.activity.currentIndex++;
            this.activity.playVideo(this.activity.videoUrls);
            e.printStackTrace();
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, String res, Throwable error) {
        Logger.debug(this.activity.tag, "Get QualityMovie fail === " + res);
        this.activity.currentIndex++;
        this.activity.playVideo(this.activity.videoUrls);
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        Logger.debug("debug_tag", "Get QualityMovie fail2");
        this.activity.currentIndex++;
        this.activity.playVideo(this.activity.videoUrls);
    }
}
