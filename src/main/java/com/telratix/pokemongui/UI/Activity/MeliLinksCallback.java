/*
 * Turns a JSON link list for the Meli detail screen into a quality picker. When no exception is
 * passed, the result is read as an array of objects. Their label strings fill the dialog, and
 * their file strings fill a parallel URL list handed to MeliQualityClickListener. An empty array,
 * a parse failure or a passed exception each show the no_available toast. All paths hide
 * progressBar and call dismissLoading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MeliLinksCallback implements com.e.a.b.g<String> {
    final MeliMovieDetailActivity activity;

    MeliLinksCallback(MeliMovieDetailActivity meliMovieDetailActivity) {
        this.activity = meliMovieDetailActivity;
    }

    @Override
    public void a(Exception e, String result) {
        Logger.info(this.activity.tag, "Result === " + result);
        if (e == null) {
            try {
                // Both lists are filled in the same loop, so dialog item i matches urlList entry
                // i; an object lacking file or label throws and falls to the catch.
                List<String> qualityList = new ArrayList<>();
                List<String> urlList = new ArrayList<>();
                JSONArray response = new JSONArray(result);
                if (response.length() > 0) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        String url = jsonObject.getString("file");
                        qualityList.add(jsonObject.getString("label"));
                        urlList.add(url);
                    }
                    if (qualityList.size() > 0) {
                        // Preselection -1 opens the dialog with no item chosen.
                        new MaterialDialog.Builder(this.activity).title("Quality").items(qualityList).itemsCallbackSingleChoice(-1, new MeliQualityClickListener(this, urlList)).positiveText("Choose").show();
                    }
                    this.activity.progressBar.setVisibility(View.GONE);
                    this.activity.dismissLoading();
                    // Returning here keeps the empty-list toast below from also showing.
                    return;
                }
                Toast.makeText(this.activity, this.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.dismissLoading();
            } catch (Exception e2) {
                Toast.makeText(this.activity, this.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.dismissLoading();
                e2.printStackTrace();
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.dismissLoading();
            e.printStackTrace();
        }
    }
}
