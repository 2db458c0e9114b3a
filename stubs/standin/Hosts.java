/*
 * Part of the stand-ins in stubs/ (not outside code): the one setting that points the hosts the
 * app's code writes out (www.googleapis.com, api.themoviedb.org, the movie sites) at this machine.
 * Set the system property "standin.site" (or the environment variable STANDIN_SITE) to a base such
 * as http://127.0.0.1:8080; every HTTP stand-in then sends http(s)://HOST/PATH?QUERY to
 * BASE/HOST/PATH?QUERY. Addresses already on this machine are left as they are. Unset, URLs go
 * out unchanged.
 */
package standin;

import java.net.URI;

public final class Hosts {
    private Hosts() {
    }

    public static String base() {
        String base = System.getProperty("standin.site");
        if (base == null || base.isEmpty()) {
            base = System.getenv("STANDIN_SITE");
        }
        return base == null || base.isEmpty() ? null : base.replaceAll("/+$", "");
    }

    public static String route(String url) {
        String base = base();
        if (base == null || url == null) {
            return url;
        }
        try {
            URI uri = new URI(url.trim().replace(" ", "%20"));
            String host = uri.getHost();
            if (host == null || host.equals("127.0.0.1") || host.equals("localhost")) {
                return url;
            }
            String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getRawQuery() != null) {
                rest += "?" + uri.getRawQuery();
            }
            return base + "/" + host + rest;
        } catch (Exception e) {
            return url;
        }
    }
}
