package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.MyApplication;

/**
 * Play button on the detail screen. A null movie.b() makes the click do nothing.
 */
class MeliPlayClickListener implements View.OnClickListener {
    final MeliMovieDetailActivity activity;

    MeliPlayClickListener(MeliMovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void onClick(View v) {
        String link = this.activity.movie.getLink();

        if (link == null) {
          return;
        }

        // Config entries MeliDetailContain1 to 4 must exist, because String.contains throws a
        // NullPointerException on a null argument. Links matching any of the first four markers go
        // to openWebPreview; MeliDetailContain3/4 open the in-app browser, as for an episode.
        if (!link.contains("drive.google.com")
                  && !link.contains("openload")
                  && !link.contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain1"))
                  && !link.contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain2"))) {
            if (link.contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain3"))
                      || link.contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain4"))) {
                this.activity.openInBrowser(link);
            } else {
                this.activity.showLoading(this.activity);
                this.activity.fetchLink(this.activity.model.getLink());
            }
        } else {
            // openWebPreview bumps the popup counter once the preview has opened.
            this.activity.openWebPreview(link);
        }
    }
}
