/*
 * Reads QualityOption label/src pairs from JSON arrays into links for getLinks. It also logs each
 * key that reaches its hooks under the "devuser" tag.
 */
package com.telratix.pokemongui.Model;

import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SourceLinkModel extends JsonModel {
    private List<QualityOption> links;

    @Override
    protected void init() {
        super.init();
        setParseAll(true);
    }

    @Override
    protected void handleArray(String key, JSONArray value) {
        // Any array key is treated as a link list, so the last non-empty array parsed decides
        // links; a null or empty array leaves links unchanged.
        super.handleArray(key, value);
        Logger.info("devuser", "putJsonKeyArray === " + key);
        int length = (value != null) ? value.length() : 0;
        if (length > 0) {
            List<QualityOption> mLinks = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject jsonObject = value.getJSONObject(i);
                    // Each element must carry "label" and "src"; if it does not, it is logged and
                    // skipped, so the list can hold fewer options than the array.
                    mLinks.add(new QualityOption(jsonObject.getString("label"), jsonObject.getString("src")));

                } catch (Exception e) {
                    Logger.warn(simpleName, e.toString());
                }
            }
            setLinks(mLinks);
        }
    }

    @Override
    protected void handleValue(String key, Object value) {
        super.handleValue(key, value);
        Logger.info("devuser", "putJsonKeyValue === " + key);
    }


    @Override
    public JsonBindable parseObject(String key, JSONObject value) throws JSONException {
        Logger.info("devuser", "putAllJsonKeyValue === " + key);
        return super.parseObject(key, value);
    }


    public List<QualityOption> getLinks() {
        return this.links;
    }

    public void setLinks(List<QualityOption> links) {
        this.links = links;
    }
}
