/*
 * Builds full link URLs from every JSON array it sees. For each element it joins two fields whose
 * names come from the application config entries Server_Key and Value_Key, and appends the result
 * to linkUrls for getLinkUrls.
 */
package com.telratix.pokemongui.Model;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerKeyModel extends JsonModel {
    /**
     * Takes whatever getConfig returns when the model is constructed, so the application config
     * must be in place by then.
     */
    private HashMap<String, Object> settings = MyApplication.getInstance().getConfig();
    private List<String> linkUrls;

    @Override
    protected void init() {
        super.init();
        setParseAll(true);
        // Starts empty here and is only appended to, so URLs from every array this model parses
        // collect in it.
        this.linkUrls = new ArrayList<>();
    }

    @Override
    protected void handleArray(String key, JSONArray value) {
        // There is no key check, so every array is scanned whatever its key.
        super.handleArray(key, value);
        int length = (value != null) ? value.length() : 0;
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject jsonObject = value.getJSONObject(i);

                    jsonObject.keys();

                    // With Server_Key "host" and Value_Key "path", the element
                    // {"host":"ab","path":"cd"} gives "abcd"; if either field is missing, the
                    // element is logged and skipped.
                    String mLinkUrl = jsonObject.getString((String) this.settings.get("Server_Key")) + jsonObject.getString((String) this.settings.get("Value_Key"));

                    Logger.debug(this.simpleName, mLinkUrl);


                    this.linkUrls.add(mLinkUrl);

                } catch (Exception e) {
                    Logger.warn(this.simpleName, e.toString());
                }

            }
        }
    }


    @Override
    protected void handleValue(String key, Object value) {
        super.handleValue(key, value);

    }


    @Override
    public JsonBindable parseObject(String key, JSONObject value) throws JSONException {
        return super.parseObject(key, value);
    }


    public List<String> getLinkUrls() {

        Logger.debug(simpleName, "linkUrl size === " + linkUrls.size());
        return this.linkUrls;
    }
}
