/*
 * Part of the site stand-in (SiteServer): the pages and JSON steps of the FreeMovie, HDO, Watch and Vex movie sites, made
 * from the catalogue in the shapes that the app's scrapers and callbacks read.
 */
package standin;

import java.util.Map;

final class SitesB {
    private SitesB() {
    }

    static void register(SiteServer server, Map<String, SiteServer.Site> sites) {
    }
}
