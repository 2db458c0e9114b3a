/*
 * Constants set once, when the interface is first used, from another class's static field and from
 * the app config.
 */
package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.api.YouTubeApi;

public interface MovieDbConfig {
    String baseUrl = YouTubeApi.apiKey;

    String movieDbKey = ((String) MyApplication.getInstance().getConfig().get("TheMovieDBKey"));
}
