/*
 * Turns a page response into a quality picker. The String overload cuts a JSON object out of the
 * body and parses it into a MediaSet. It stores the MediaSet's options on the activity and lists
 * them in a single-choice dialog handled by QualityChoiceCallback. Every override dismisses the
 * loading dialog.
 */
package com.telratix.pokemongui.UI.Activity;

import a.a.a.a.a.k;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Model.MediaSet;
import com.telratix.pokemongui.Model.QualityOption;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class QualityResponseHandler2 extends k {
    final BackupMovieDetailActivity activity;

    QualityResponseHandler2(BackupMovieDetailActivity backupMovieDetailActivity) {
        this.activity = backupMovieDetailActivity;
    }

    @Override
    public void a(int i, Header[] headerArr, JSONObject jSONObject) {
        Logger.debug("appdebug", "Get QualityMovie Success === " + jSONObject.toString());
        this.activity.dismissLoading();
    }

    @Override
    public void a(int i, Header[] headerArr, String str, Throwable th) {
        try {
            MediaSet mediaSet = new MediaSet();
            // The JSON is the text between the first and second single quotes, so a body x='{...}'
            // yields {...}. A body with no quote throws an index exception, which the catch below
            // handles, and no dialog is shown.
            mediaSet.parse(new JSONObject(str.split("\\'")[1]));
            this.activity.items = mediaSet.getMediaList();
            String[] labels = new String[this.activity.items.size()];
            // The parameter i is reused as the loop index. Labels line up by position with
            // activity.items, which the choice callback indexes.
            for (i = 0; i < this.activity.items.size(); i++) {
                labels[i] = ((QualityOption) this.activity.items.get(i)).getLabel();
            }
            // Initial selection -1, so no option is preselected.
            new MaterialDialog.Builder(this.activity).title("Quality").items(labels).itemsCallbackSingleChoice(-1, new QualityChoiceCallback(this, mediaSet)).positiveText("Choose").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try whether or not parsing succeeded.
        this.activity.dismissLoading();
    }

    @Override
    public void a(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
        Logger.debug("appdebug", "Get QualityMovie fail2");
        this.activity.dismissLoading();
    }
}
