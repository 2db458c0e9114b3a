/*
 * Part of the site stand-in (SiteServer): the pages and JSON steps of the AZ, Bilu, M4U and Go movie sites, made
 * from the catalogue in the shapes that the app's scrapers and callbacks read.
 */
package standin;

import java.util.Map;

final class SitesA {
    private SitesA() {
    }

    static void register(SiteServer server, Map<String, SiteServer.Site> sites) {
    }
}
