/*
 * Part of the site stand-in (SiteServer): the pages and JSON steps of the Backup (PhimMoi), Meli and Other movie sites, made
 * from the catalogue in the shapes that the app's scrapers and callbacks read.
 */
package standin;

import java.util.Map;

final class SitesC {
    private SitesC() {
    }

    static void register(SiteServer server, Map<String, SiteServer.Site> sites) {
    }
}
