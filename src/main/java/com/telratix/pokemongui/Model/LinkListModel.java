/*
 * Builds the list of playable links as QualityOption label/URL pairs, from any of three JSON
 * shapes. handleArray reads the isBiluSubTitle flag from the application config to choose the
 * array key: "sourceLinks" when the flag is true, "sourceLinksBk" when it is false. That array may
 * hold grouped links or a flat list. parseObject reads a "medias" object as a set of
 * resolution/url entries. Both hooks replace links through setLinks, so whichever of them sets it
 * last decides what getLinks returns; handleValue also records modelId.
 */
package com.telratix.pokemongui.Model;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkListModel extends JsonModel {
    /**
     * Replaced as a whole, never appended to; null until something sets it.
     */
    private List<QualityOption> links;
    private String modelId;

    @Override
    protected void init() {
        super.init();
        setParseAll(true);
    }

    @Override
    protected void handleArray(String key, JSONArray value) {
        super.handleArray(key, value);
        int length;

        // The flag is cast straight to boolean, so the config map must hold a Boolean under
        // isBiluSubTitle before any array is parsed; the two branches differ only in the key they
        // accept.
        if ((boolean) MyApplication.getInstance().getConfig().get("isBiluSubTitle")) {
            if (key.equals("sourceLinks")) {
                try {
                    // A null or empty array leaves the current links untouched.
                    length = (value != null) ? value.length() : 0;
                    if (length > 0) {
                        List<QualityOption> mLinks = new ArrayList<>();
                        int totalLink = 0;
                        // Probe only: if the first element is not an object with a "links" array
                        // this throws, and the outer catch re-reads the whole array in the flat
                        // form.
                        value.getJSONObject(0).getJSONArray("links");
                        // Grouped form numbers its labels across all groups, e.g.
                        // [{links:[{label:720p,file:a},{label:480p,file:b}]},{links:[{label:720p,file:c}]}]
                        // gives "720p - Link 1", "480p - Link 2" and "720p - Link 3".
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONArray r = value.getJSONObject(i).getJSONArray("links");

                                for (int j = 0; j < r.length(); j++) {
                                    // The counter rises before the entry is read, so a bad entry
                                    // still uses up a number. Its exception then ends that group:
                                    // later entries in the same group are skipped, while the other
                                    // groups carry on.
                                    totalLink++;

                                    JSONObject jsonObject = r.getJSONObject(j);
                                    Logger.info(simpleName, "Key ==== " + jsonObject.getString("label"));
                                    Logger.info(simpleName, "Value ==== " + jsonObject.getString("file"));
                                    Logger.info(simpleName, "-------------------");
                                    mLinks.add(new QualityOption(jsonObject.getString("label") + " - " + "Link " + (totalLink), jsonObject.getString("file")));
                                }
                            } catch (Exception e) {
                                Logger.warn(simpleName, e.toString());
                            }
                        }

                        setLinks(mLinks);
                    }
                } catch (Exception e) {
                    // Fall back to reading the entries as a flat list of label/file pairs
                    length = (value != null) ? value.length() : 0;
                    if (length > 0) {
                        List<QualityOption> mLinks = new ArrayList<>();
                        // Flat form keeps each label as given, with no Link number; an element
                        // missing label or file is logged and skipped.
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONObject jsonObject = value.getJSONObject(i);
                                Logger.info(simpleName, "Key ==== " + jsonObject.getString("label"));
                                Logger.info(simpleName, "Value ==== " + jsonObject.getString("file"));
                                Logger.info(simpleName, "-------------------");
                                mLinks.add(new QualityOption(jsonObject.getString("label"), jsonObject.getString("file")));
                            } catch (Exception e1) {
                                Logger.warn(simpleName, e1.toString());
                            }
                        }
                        setLinks(mLinks);
                    }
                }
            }
        } else {
            // Same parsing as the sourceLinks branch, used when isBiluSubTitle is false.
            if (key.equals("sourceLinksBk")) {
                try {
                    length = (value != null) ? value.length() : 0;
                    if (length > 0) {
                        List<QualityOption> mLinks = new ArrayList<>();
                        int totalLink = 0;
                        value.getJSONObject(0).getJSONArray("links");
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONArray r = value.getJSONObject(i).getJSONArray("links");

                                for (int j = 0; j < r.length(); j++) {
                                    totalLink++;

                                    JSONObject jsonObject = r.getJSONObject(j);
                                    Logger.info(simpleName, "Key ==== " + jsonObject.getString("label"));
                                    Logger.info(simpleName, "Value ==== " + jsonObject.getString("file"));
                                    Logger.info(simpleName, "-------------------");
                                    mLinks.add(new QualityOption(jsonObject.getString("label") + " - " + "Link " + (totalLink), jsonObject.getString("file")));
                                }
                            } catch (Exception e) {
                                Logger.warn(simpleName, e.toString());
                            }
                        }

                        setLinks(mLinks);
                    }
                } catch (Exception e) {
                    // Fall back to reading the entries as a flat list of label/file pairs
                    length = (value != null) ? value.length() : 0;
                    if (length > 0) {
                        List<QualityOption> mLinks = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONObject jsonObject = value.getJSONObject(i);
                                Logger.info(simpleName, "Key ==== " + jsonObject.getString("label"));
                                Logger.info(simpleName, "Value ==== " + jsonObject.getString("file"));
                                Logger.info(simpleName, "-------------------");
                                mLinks.add(new QualityOption(jsonObject.getString("label"), jsonObject.getString("file")));
                            } catch (Exception e1) {
                                Logger.warn(simpleName, e1.toString());
                            }
                        }
                        setLinks(mLinks);
                    }
                }
            }
        }
    }

    @Override
    protected void handleValue(String key, Object value) {
        super.handleValue(key, value);
        // The value is cast, so modelId must arrive as a JSON string.
        if (key.equals("modelId")) {
            modelId = (String) value;
        }
    }


    @Override
    public JsonBindable parseObject(String key, JSONObject value) throws JSONException {
        // Runs only for a non-null "medias" object. Each of its values is turned into text and
        // parsed again, so it must be an object, or its JSON text, holding "resolution" and "url".
        // For example, {"m1":{"resolution":"720p","url":"u"}} gives one option labelled 720p.
        if (!(key == null || !key.equals("medias") || value == null)) {
            Iterator<String> iter = value.keys();
            List<QualityOption> mLinks = new ArrayList<>();

            while (iter.hasNext()) {
                String key_Ios = iter.next();
                try {
                    Logger.info(simpleName, "Key ==== " + key_Ios);
                    Logger.info(simpleName, "Value ==== " + value.get(key_Ios));

                    Logger.info(simpleName, "-------------------");
                    JSONObject jsonObject = new JSONObject(String.valueOf(value.get(key_Ios)));
                    mLinks.add(new QualityOption(jsonObject.getString("resolution"), jsonObject.getString("url")));

                } catch (Exception e) {
                    Logger.error(simpleName, e.toString());
                }
            }
            // Unlike handleArray, this sets links even when no entry parsed, leaving an empty
            // list.
            setLinks(mLinks);
        }

        // The base parsing still runs for every key, "medias" included.
        return super.parseObject(key, value);
    }


    public List<QualityOption> getLinks() {
        return this.links;
    }

    public void setLinks(List<QualityOption> links) {
        this.links = links;
    }

    public String getModelId() {
        return this.modelId;
    }
}
