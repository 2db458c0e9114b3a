/*
 * Fills MovieDetailFragment's backdrop pager from a JSON image list. onSuccess decodes the
 * response with Gson into ImageListParser and keeps up to 25 backdrops, or falls back to the movie
 * poster. It then binds a BackdropPagerAdapter and links the page indicator to the pager. onError
 * only stops the progress view and shows the error text.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telratix.pokemongui.Adapter.BackdropPagerAdapter;
import com.telratix.pokemongui.ModelNewTrailer.Backdrop;
import com.telratix.pokemongui.ModelNewTrailer.ImageListParser;
import com.telratix.pokemongui.network.JsonResponseCallback;
import com.telratix.pokemongui.util.BackdropPageTransformer;
import com.telratix.pokemongui.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

class MovieBackdropsCallback implements JsonResponseCallback {
    final MovieDetailFragment outer;

    MovieBackdropsCallback(MovieDetailFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.outer.progressView.clearAnimation();
        this.outer.progressView.setVisibility(View.GONE);
        // The JSONObject is turned back into a string so Gson can map it onto ImageListParser.
        List backdrops = new Gson().fromJson(response.toString(), ImageListParser.class).getBackdrops();
        if(!CollectionUtils.isEmpty((Collection)backdrops)) {
            // Capped at 25 pages: with 40 backdrops, subList(0, 25) keeps indices 0 to 24 as a
            // view of the parsed list.
            if(backdrops.size() > 25) {
                backdrops = backdrops.subList(0, 25);
            }

            this.outer.mBackdropsPager.setPageTransformer(false, new BackdropPageTransformer());
        } else {
            // With no backdrops the pager still gets one page, built from the poster path.
            backdrops = new ArrayList(1);
            Backdrop backdrop = new Backdrop();
            backdrop.setFilePath(this.outer.movie.getPosterPath());
            backdrops.add(backdrop);
        }

        BackdropPagerAdapter adapter = new BackdropPagerAdapter(this.outer.getActivity(), backdrops);
        this.outer.mBackdropsPager.setAdapter(adapter);
        this.outer.mBackdropsPager.setPageTransformer(false, new BackdropPageTransformer());
        this.outer.mPagerIndicator.setupWithViewPager(this.outer.mBackdropsPager);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        this.outer.progressView.clearAnimation();
        this.outer.progressView.setVisibility(View.GONE);
        Toast.makeText(this.outer.getActivity(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
