/*
 * Exercises PhimMoiScraper and WebScraper on built HTML: listings into Movie3, detail pages into
 * Movie2, and episode and server lists into Episode, plus the player script source for PhimMoi.
 * setUp stores the configuration both scrapers read: the base URLs put in front of relative links,
 * the character counts trimmed from a style-embedded image URL, the index of the script to read,
 * and the HD-server switch. One test flips IsEnableWatchHDServer between two calls, and the change
 * shows in the next call's result. The absent-block cases confirm whether each parser answers with
 * null or with an empty list.
 */
package com.telratix.pokemongui.Control;

import static com.telratix.pokemongui.TestSupport.config;
import static com.telratix.pokemongui.TestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Backup (PhimMoi) and Watch servers' pages. */
@RunWith(RobolectricTestRunner.class)
public class PhimMoiAndWebScraperTest {
    /**
     * The thumbnail URL sits between these two strings inside a style attribute. Their lengths
     * become ImageStartPos and ImageEndPos, so the scraper can cut the URL out by position.
     */
    private static final String STYLE_HEAD = "background-image:url('";
    private static final String STYLE_TAIL = "');";

    @Before
    public void setUp() {
        // ImageStartPos is 22 and ImageEndPos is 3. A style of 22 + n + 3 characters therefore
        // leaves exactly the n-character URL. NewScriptPos 1 selects the second script tag.
        config("PhimMoiUrl", "http://phimmoi.test/", "ImageStartPos", STYLE_HEAD.length(), "ImageEndPos", STYLE_TAIL.length(),
                "NewScriptPos", 1, "WATCH_URL", "http://watch.test", "IsEnableWatchHDServer", false);
    }

    /**
     * The meta markup is passed in so each item can carry a ribbon, a chapter label or neither.
     * The titles embed the href so every item's names differ.
     */
    private static String movieItem(String href, String img, String meta) {
        return "<li class=\"movie-item\"><a href=\"" + href + "\"><div class=\"movie-thumbnail\" style=\"" + STYLE_HEAD + img + STYLE_TAIL
                + "\"></div><div class=\"movie-meta\">" + meta + "<span class=\"movie-title-1\">Tên " + href
                + "</span><span class=\"movie-title-2\">Name " + href + "</span></div></a></li>";
    }

    @Test
    public void phimMoiListingCutsTheImageOutOfTheStyleAndFallsBackToTheChapterLabel() {
        // The third item has neither a ribbon nor a chapter label and is dropped. The second has
        // no ribbon, so its info falls back to the movie-title-chap span.
        String page = "<ul>" + movieItem("a-1", "http://img/1.jpg", "<span class=\"ribbon\">Tập 8</span>")
                + movieItem("b-2", "http://img/2.jpg", "<span class=\"movie-title-chap\">90 phút/tập</span>")
                + movieItem("c-3", "http://img/3.jpg", "") + "</ul>";
        ArrayList<Movie3> movies = PhimMoiScraper.listMovies(page);
        assertEquals(2, movies.size());
        // The relative href gets PhimMoiUrl in front of it.
        assertEquals("http://phimmoi.test/a-1", movies.get(0).getLink());
        assertEquals("http://img/1.jpg", movies.get(0).getImage());
        assertEquals("Tên a-1", movies.get(0).getName());
        assertEquals("Name a-1", movies.get(0).getTitle());
        assertEquals("Episode 8", movies.get(0).getInfo());
        // "phút/tập" is translated to "minutes/episode".
        assertEquals("90 minutes/episode", movies.get(1).getInfo());
    }

    @Test
    public void phimMoiDetailEpisodesAndPlayerScript() {
        String page = "<div class=\"movie-l-img\"><img src=\"p.jpg\"></div>"
                + "<h1 class=\"movie-title\"><span class=\"title-1\">Tên</span><span class=\"title-2\">Name</span><span class=\"title-year\"> (2016)</span></h1>"
                + "<dl class=\"movie-dl\"><dt>Đạo diễn:</dt><dd>Ann</dd><dt>Thời lượng:</dt><dd>45 phút/tập</dd></dl>"
                + "<a id=\"btn-film-watch\" href=\"xem/a-1\">Xem</a>"
                + "<ul class=\"list-episode\"><li class=\"server\"><ul><li class=\"episode\"><a href=\"e1\">1</a></li>"
                + "<li class=\"episode\"><a href=\"e2\">2</a></li></ul></li></ul>"
                + "<script src=\"/a.js\"></script><script src=\"/player.js\"></script>";
        Movie2 movie = PhimMoiScraper.getMovieDetail(page);
        assertEquals("p.jpg", movie.getImage());
        assertEquals("Name", movie.getTitle());
        assertEquals("http://phimmoi.test/xem/a-1", movie.getLink());
        // The English title is joined to the year span with the span's leading space trimmed. A
        // blank line and the translated dt/dd pairs follow, each pair but the last ending in "
        // \n".
        assertEquals("Name(2016)\n\nDirector: Ann \nDuration: 45 minutes/episode", movie.getDescription());
        List<Episode> episodes = PhimMoiScraper.getEpisodes(page);
        assertEquals(2, episodes.size());
        // Episode hrefs are relative, and PhimMoiUrl is put in front of each one.
        assertEquals("http://phimmoi.test/e2", episodes.get(1).getLink());
        // With NewScriptPos 1, the second script's src is returned.
        assertEquals("/player.js", PhimMoiScraper.getScriptSource(page));
    }

    @Test
    public void phimMoiPagesMissingTheirBlocks() {
        // With only the image block present there is no title to read, and the result is null.
        assertNull(PhimMoiScraper.getMovieDetail("<div class=\"movie-l-img\"><img src=\"p.jpg\"></div>"));
        // Episode items outside a list-episode list are ignored.
        assertTrue(PhimMoiScraper.getEpisodes("<ul><li class=\"episode\"><a href=\"e1\">1</a></li></ul>").isEmpty());
        // The only script has no src, so the result is null.
        assertNull(PhimMoiScraper.getScriptSource("<script></script>"));
    }

    private static String watchItem(String tag, String href, String inner) {
        // The extra tag text goes inside the li element, which lets callers mark items as
        // tooltips. The image src is the href plus ".jpg".
        return "<li" + tag + "><a href=\"" + href + "\"><div class=\"picture\"><img src=\"" + href + ".jpg\"></div>" + inner + "</a></li>";
    }

    @Test
    public void watchListingPrefersTooltipItemsAndPrefixesTheSite() {
        // The page holds two tooltip items and a listing, but the result is only the two tooltip
        // items. The listing is therefore read only when no tooltip item exists, as the second
        // half of this test shows.
        String tooltips = "<ul>" + watchItem(" rel=\"tooltip\"", "/t1", "<div class=\"season\">S2</div><div class=\"rating\">8</div><div class=\"name\">Tip One</div>")
                + watchItem(" rel=\"tooltip\"", "/t2", "") + "</ul>"
                + "<ul class=\"listing items\">" + watchItem("", "/l1", "<div class=\"name\">Plain</div>") + "</ul>";
        ArrayList<Movie3> movies = WebScraper.parseMovieList(tooltips);
        assertEquals(2, movies.size());
        // WATCH_URL is prefixed to the link, but the image src is kept as found.
        assertEquals("http://watch.test/t1", movies.get(0).getLink());
        assertEquals("/t1.jpg", movies.get(0).getImage());
        assertEquals("Tip One", movies.get(0).getTitle());
        assertEquals("S2", movies.get(0).getInfo());
        assertEquals("8", stored(movies.get(0), "imdb"));
        // An item with no name div gets an empty title, but a missing season div leaves info null.
        assertEquals("", movies.get(1).getTitle());
        assertNull(movies.get(1).getInfo());

        // The span-only item has no link and is skipped, so the third item ends up at index 1.
        String listing = "<ul class=\"listing items\">" + watchItem("", "/l1", "<div class=\"name\">Plain One</div>")
                + "<li><span>no link</span></li>" + watchItem("", "/l2", "<div class=\"name\">Plain Two</div>") + "</ul>";
        movies = WebScraper.parseMovieList(listing);
        assertEquals(2, movies.size());
        assertEquals("http://watch.test/l2", movies.get(1).getLink());
        assertEquals("Plain Two", movies.get(1).getTitle());
    }

    @Test
    public void watchDetailServersAndEpisodes() {
        String detail = "<div id=\"info_movies\"><div class=\"picture\"><img src=\"p.jpg\"></div><div class=\"right\">"
                + "<div class=\"name\">Name</div><ul><li>Genre: Drama</li><li>Year: 2015</li></ul><div class=\"des\">Plot.</div></div></div>";
        Movie2 movie = WebScraper.parseMovieDetail(detail);
        assertEquals("p.jpg", movie.getImage());
        assertEquals("Name", movie.getTitle());
        // Each fact line and the description are joined with a blank line between them.
        assertEquals("Genre: Drama\n\nYear: 2015\n\nPlot.", movie.getDescription());

        String servers = "<div class=\"anime_muti_link\"><ul><li class=\"vidcdn\" data-video=\"//cdn/e1\">Vidcdn</li>"
                + "<li class=\"hd\" data-video=\"http://hd/e1\">Server HD</li><li class=\"open\" data-video=\"https://open/e1\">Openload</li></ul></div>";
        ArrayList<Episode> links = WebScraper.parseServerLinks(servers);
        // With the HD server disabled, the "hd" entry is skipped and two links remain; each link's
        // name is the li class.
        assertEquals(2, links.size());
        assertEquals("vidcdn", links.get(0).getName());
        // The protocol-relative "//cdn/e1" gets "http:" in front of it.
        assertEquals("http://cdn/e1", links.get(0).getLink());
        assertEquals("https://open/e1", links.get(1).getLink());
        config("IsEnableWatchHDServer", true);
        // Once the HD server is enabled, its entry is kept and sits at index 1, between the other
        // two.
        assertEquals("http://hd/e1", WebScraper.parseServerLinks(servers).get(1).getLink());

        // Episode names come from the title attribute, and links stay relative, without WATCH_URL.
        ArrayList<Episode> episodes = WebScraper.parseEpisodeList("<ul><li class=\"child_episode\"><a href=\"/e-1\" title=\"Episode 1\">1</a></li>"
                + "<li class=\"child_episode\"><a href=\"/e-2\" title=\"Episode 2\">2</a></li></ul>");
        assertEquals(2, episodes.size());
        assertEquals("Episode 2", episodes.get(1).getName());
        assertEquals("/e-2", episodes.get(1).getLink());
    }

    @Test
    public void watchPagesMissingTheirBlocks() {
        // There are no tooltip items and no "listing items" list, so the result is an empty list.
        assertTrue(WebScraper.parseMovieList("<ul class=\"other\"></ul>").isEmpty());
        // Without the facts list and the description, the detail is null even though the image and
        // name are present.
        assertNull(WebScraper.parseMovieDetail("<div id=\"info_movies\"><div class=\"picture\"><img src=\"p.jpg\"></div>"
                + "<div class=\"right\"><div class=\"name\">Name</div></div></div>"));
        // Without an anime_muti_link block, the server list is empty rather than null.
        assertTrue(WebScraper.parseServerLinks("<div class=\"servers\"></div>").isEmpty());
    }
}
