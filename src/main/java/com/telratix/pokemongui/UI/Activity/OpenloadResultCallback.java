/*
 * Pulls an embed id out of a raw string result and starts a ticket chain. Escaped slashes "\/" are
 * replaced by a marker and the text is split on it; the part two places after a part containing
 * either host keyword becomes the id. OpenAPI_1 + id + OpenAPI_2 from the app config goes to
 * OpenloadTicketCallback along with the embed URL. A null result, or any exception, shows
 * no_available and dismisses loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.widget.Toast;

import com.e.a.b.g;
import com.e.b.r;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class OpenloadResultCallback implements g<String> {

    final CustomBrowserActivity.ChromeClient parent;

    OpenloadResultCallback(CustomBrowserActivity.ChromeClient parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e, String result) {

        // The exception argument is never checked; only a null result takes the failure path.
        if (result != null) {

            try {

                String embedID = null;

                Logger.info(parent.activity.tag, "Result === " + result);

                //Converted string
                String strFinal = result.replace("\\/", "XXXXXXXXXXX");

                // Example: "a\/k\/embed\/ID" becomes ["a", "k", "embed", "ID"], so if part 1 holds
                // a keyword, splitStr[3] gives "ID".
                String[] splitStr = strFinal.split("XXXXXXXXXXX");

                Logger.info(parent.activity.tag, "Size === " + splitStr.length);

                // Later matches overwrite earlier ones, so the last matching part wins. A match in
                // either of the final two parts reads past the array end, which throws into the
                // catch.
                for (int i = 0; i < splitStr.length; i++) {

                    if (splitStr[i].contains("openload") || splitStr[i].contains("oload")) {
                        embedID = splitStr[i + 2];
                    }
                }

                // Throwing here sends the no-match case through the same catch as any parsing
                // error.
                if (embedID == null) {
                    throw new IllegalStateException("No embed id found");
                }

                String url = "https://openload.co/embed/" + embedID;

                Logger.info(parent.activity.tag, "embedID === " + embedID);

                r.a(parent.activity).b(MyApplication.getInstance().getConfig().get("OpenAPI_1").toString() + embedID + MyApplication.getInstance().getConfig().get("OpenAPI_2").toString()).d().b().a(new OpenloadTicketCallback(this, embedID, url));

            } catch (Exception ex) {
                Toast.makeText(parent.activity, parent.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                parent.activity.dismissLoading();
                ex.printStackTrace();

            }

        } else {
            Toast.makeText(parent.activity, parent.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            parent.activity.dismissLoading();
        }

    }
}
