/*
 * Checks, with JUnit under Robolectric, how MirrorScraper and BiluScraper turn hand-built HTML
 * fragments into Movie3 listings, a Movie2 detail, Episode lists, a server frame URL and a
 * player-script JSON string. Before each test, setUp stores configuration through
 * TestSupport.config, and the scrapers' results depend on it: the frame tag, the preferred server
 * host fragments and the script variable name. Each test builds a page string, hands it to one
 * static parser and asserts on the fields it returns. The tests also check the empty, null or
 * empty-string results when the expected blocks are missing.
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

/** The Vex (mirror layout) and Bilu servers' pages. */
@RunWith(RobolectricTestRunner.class)
public class MirrorAndBiluScraperTest {

    @Before
    public void setUp() {
        // Keys and values alternate; the frame test below expects a source containing "vidy" to be
        // chosen, and the script test expects the assignment to "playerSetting" to be extracted.
        config("VEX_SERVER_TAG", "iframe", "VEX_SERVER_CONTENT_1", "vidx", "VEX_SERVER_CONTENT_2", "vidy",
                "BiluScriptPos", "playerSetting");
    }

    @Test
    public void mirrorListingPutsTheYearUnderTheTitleAndKeepsItemsWithoutOptionalFields() {
        // The third item has no anchor and is skipped, while the second lacks the quality span,
        // rating box and year yet is still kept.
        String page = "<div class=\"item_1 items\">"
                + "<div class=\"item\"><a href=\"http://m/1\"><div class=\"image\"><img src=\"i1.jpg\"></div><span class=\"calidad2\">HD</span></a>"
                + "<div class=\"boxinfo left\"><div class=\"cocs imdb_r\"><div class=\"a\">7.5</div></div></div>"
                + "<div class=\"fixyear\"><h2>Movie One</h2><span class=\"year\">2017</span></div></div>"
                + "<div class=\"item\"><a href=\"http://m/2\"><div class=\"image\"><img src=\"i2.jpg\"></div></a><div class=\"fixyear\"><h2>Movie Two</h2></div></div>"
                + "<div class=\"item\"><span>no link</span></div></div>";
        ArrayList<Movie3> movies = MirrorScraper.parseItems(page);
        assertEquals(2, movies.size());
        assertEquals("http://m/1", movies.get(0).getLink());
        assertEquals("i1.jpg", movies.get(0).getImage());
        // The year span is appended to the h2 text after a newline, giving "Movie One\n2017".
        assertEquals("Movie One\n2017", movies.get(0).getName());
        assertEquals("HD", movies.get(0).getInfo());
        // The rating has no getter in these tests, so it is read through TestSupport.stored under
        // the name "imdb".
        assertEquals("7.5", stored(movies.get(0), "imdb"));
        assertEquals("Movie Two", movies.get(1).getTitle());
        // A missing quality span leaves info null rather than an empty string.
        assertNull(movies.get(1).getInfo());
        // An items container with no item children gives an empty list, not null.
        assertTrue(MirrorScraper.parseItems("<div class=\"items\"></div>").isEmpty());
    }

    @Test
    public void mirrorServerUrlPrefersAConfiguredHostElseTheFirstFrame() {
        // The second frame's source contains the configured "vidy" fragment, so it is chosen over
        // the earlier frame.
        assertEquals("http://vidy.com/e/1", MirrorScraper.parseServerUrl(
                "<div class=\"content\"></div><iframe src=\"http://ads/x\"></iframe><iframe src=\"http://vidy.com/e/1\"></iframe>"));
        // When no source matches "vidx" or "vidy", the first frame's source is returned.
        assertEquals("http://ads/x", MirrorScraper.parseServerUrl(
                "<div class=\"content\"></div><iframe src=\"http://ads/x\"></iframe><iframe src=\"http://other/y\"></iframe>"));
        // A page with no frame at all gives null.
        assertNull(MirrorScraper.parseServerUrl("<div class=\"content\"></div>"));
    }

    /**
     * Builds one Bilu listing item with a relative link, the image in data-original, the
     * Vietnamese and English names, and a status label.
     */
    private static String film(String href, String img, String vn, String en, String status) {
        return "<li class=\"film-item \"><a href=\"" + href + "\"><img data-original=\"" + img + "\"><div class=\"title\">"
                + "<p class=\"name\">" + vn + "</p><p class=\"real-name\">" + en + "</p></div></a>"
                + "<label class=\"current-status\">" + status + "</label></li>";
    }

    @Test
    public void biluListingAddsTheHostAndTranslatesTheStatus() {
        // The middle item has an empty title block and no image or status; it is dropped, so only
        // two movies come back.
        String page = "<ul>" + film("/phim/a-1.html", "b1.jpg", "Tên Một", "Name One", "Tập 5 + Thuyết Minh")
                + "<li class=\"film-item \"><a href=\"/x\"><div class=\"title\"></div></a></li>"
                + film("/phim/b-2.html", "b2.jpg", "Tên Hai", "Name Two", "HD") + "</ul>";
        ArrayList<Movie3> movies = BiluScraper.listMovies(page);
        assertEquals(2, movies.size());
        // A relative href gets the site host prefixed.
        assertEquals("http://bilutv.com/phim/a-1.html", movies.get(0).getLink());
        assertEquals("b1.jpg", movies.get(0).getImage());
        assertEquals("Tên Một", movies.get(0).getName());
        assertEquals("Name One", movies.get(0).getTitle());
        // The status "Tập 5 + Thuyết Minh" comes back as "Episode 5", with the count translated
        // and the part after "+" gone.
        assertEquals("Episode 5", movies.get(0).getInfo());
        assertEquals("HD", movies.get(1).getInfo());
    }

    @Test
    public void biluDetailEpisodesAndPlayerScript() {
        String page = "<div class=\"film-info\"><div class=\"poster\"><a href=\"/xem/a-1.html\"><img data-cfsrc=\"p.jpg\"></a></div>"
                + "<h1 class=\"name\">Tên Một</h1><h2 class=\"real-name\">Name One</h2>"
                + "<ul class=\"meta-data\"><li>Đạo diễn: Ann</li><li>Thể loại: Drama</li></ul></div>"
                + "<ul class=\"list-episode\"><li><a href=\"http://bilutv.com/e1\">1</a></li><li><a href=\"http://bilutv.com/e2\">2</a></li></ul>";
        Movie2 movie = BiluScraper.getMovieDetail(page);
        assertEquals("p.jpg", movie.getImage());
        assertEquals("http://bilutv.com/xem/a-1.html", movie.getLink());
        // The real name comes first, then a blank line, then each meta-data entry with its label
        // translated. The entries are joined by " \n", which leaves the space after "Ann".
        assertEquals("Name One\n\nDirector: Ann \nGenre: Drama", movie.getDescription());
        List<Episode> episodes = BiluScraper.getEpisodes(page);
        assertEquals(2, episodes.size());
        assertEquals("2", episodes.get(1).getName());
        assertEquals("http://bilutv.com/e2", episodes.get(1).getLink());

        // "%-40s" left-justifies the 21-character declaration and pads it with 19 spaces, so the
        // JSON starts at column 40 of its line.
        String prefix = String.format("%-40s", "  var playerSetting =");
        // Two scripts assign playerSetting, and the expected value is the later object without its
        // ";". This shows that the last assignment wins and that the semicolon is cut off.
        String scripts = "<script>\n" + prefix + "{\"old\":1};\n</script><script>var x;</script><script>\n" + prefix + "{\"sources\":[]};\n</script>";
        assertEquals("{\"sources\":[]}", BiluScraper.getScriptJson(scripts));
    }

    @Test
    public void biluPagesMissingTheirBlocks() {
        // A film-info block without the poster and meta-data gives null rather than a partial
        // movie.
        assertNull(BiluScraper.getMovieDetail("<div class=\"film-info\"><h1 class=\"name\">X</h1></div>"));
        // Episodes are read only from a list-episode list, so a list with another class gives an
        // empty result.
        assertTrue(BiluScraper.getEpisodes("<ul class=\"episodes\"><li><a href=\"/e\">1</a></li></ul>").isEmpty());
        // When no script assigns the configured variable, the result is the empty string, not
        // null.
        assertEquals("", BiluScraper.getScriptJson("<script>var other = 1;</script>"));
    }
}
