/*
 * Search URL parts read once from the app config when the class loads, plus fixed key strings.
 */
package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.MyApplication;

public class SearchConfig {

    public static final String searchUrlPrefix = (String) MyApplication.getInstance().getConfig().get("search_1");

    public static final String searchUrlSuffix = (String) MyApplication.getInstance().getConfig().get("search_2");

    /**
     * Both sides of the test are fixed literals, so it is always false and the second string is
     * used; appToken works the same way.
     */
    public static final String appKey = "hdmovies".contains("phimhdonline") ? "YOUR_PHIMHDONLINE_APP_KEY" : "YOUR_APP_KEY";

    public static final String appToken = "hdmovies".contains("phimhdonline") ? "YOUR_PHIMHDONLINE_APP_TOKEN" : "YOUR_APP_TOKEN";

}
