/*
 * Tests SiteScraper on coming-soon listings and trailers (ComingSoonItem), and on the FB-layout
 * and serial-layout listings, detail page, episode links and video links of the other server.
 * setUp turns on isUsingFBServer and sets the host replacement pair, the script index and the JSON
 * keys joined into video URLs. Some results flow through shared state. parseMovieList saves the
 * next-page link, read back through AppPreferences, and parseDetail leaves its episodes for
 * getEpisodeLinks. Those getters therefore reflect the last parse call.
 */
package com.telratix.pokemongui.Control;

import static com.telratix.pokemongui.TestSupport.config;
import static com.telratix.pokemongui.TestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telratix.pokemongui.Model.ComingSoonItem;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coming-soon pages and the "Other" (FB) server's listing, detail and player pages. */
@RunWith(RobolectricTestRunner.class)
public class SiteScraperTest {

    @Before
    public void setUp() {
        // Replace_1 and Replace_2 make the detail link's "old.site" host become "new.site".
        // Server_Key and Value_Key name the JSON fields joined into each video URL, and
        // FastScriptPos 1 selects the second script.
        config("isUsingFBServer", true, "Replace_1", "old.site", "Replace_2", "new.site",
                "FastScriptPos", 1, "Server_Key", "host", "Value_Key", "path");
    }

    /**
     * The id appears in both the image link and the title link. The trailing text carries rating
     * or runtime, genre, plot, Director and Stars, which the parser breaks into lines.
     */
    private static String comingSoonRow(String id, String title, String text) {
        return "<div class=\"list_item\"><table><tr><td><div class=\"image\"><a href=\"/title/" + id + "/\">"
                + "<div class=\"hover-over-image zero-z-index\"><img src=\"" + id + ".jpg\"></div></a></div></td>"
                + "<td><h4><a href=\"/title/" + id + "/\" title=\"" + title + "\">" + title + " (2018)</a></h4> " + text
                + "</td></tr></table></div>";
    }

    @Test
    public void comingSoonRowsTakeTheDateRowAboveThemAndTheNextPageLinkIsSaved() {
        // Of the two see-more links, the one labelled "Next" ("/p/2") is saved. The li_group date
        // above the rows is applied to every row under it.
        String page = "<div class=\"see-more\"><a href=\"/p/1\">1</a><a href=\"/p/2\">Next</a></div>"
                + "<div class=\"list detail\"><div class=\"li_group\"><h4>Friday 4 May 2018</h4></div>"
                + comingSoonRow("tt1", "Movie One", "120 min | Drama Plot one. Director: Ann Stars: Bob, Cy")
                + comingSoonRow("tt2", "Movie Two", "PG-13 Action Plot two. Director: Dee Stars: Eve")
                + "</div>";
        ArrayList<ComingSoonItem> movies = SiteScraper.parseMovieList(page);
        assertEquals(2, movies.size());
        assertEquals("tt1", movies.get(0).getId());
        assertEquals("Movie One", movies.get(0).getTitle());
        assertEquals("tt1.jpg", movies.get(0).getImageUrl());
        // The expected info breaks lines before the plot, before "Director:" and before "Stars:".
        // It then appends "Release Date:" with the group date.
        assertEquals("Movie One (2018) 120 min | Drama \nPlot one. \nDirector: Ann \nStars: Bob, Cy\nRelease Date: Friday 4 May 2018",
                movies.get(0).getInfo());
        assertEquals("Movie Two (2018) PG-13 Action \nPlot two. \nDirector: Dee \nStars: Eve\nRelease Date: Friday 4 May 2018",
                movies.get(1).getInfo());
        assertEquals("/p/2", AppPreferences.getNextComingSoon(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aMovieRowWithoutStarsIsKeptAndOneWithoutAnImageLeavesTheDateAlone() {
        // Movie Four's image div is renamed, so that row is dropped. Movie Three has no Stars part
        // and is still kept.
        String page = "<div class=\"see-more\"><a href=\"/p/2\">Next</a></div>"
                + "<div class=\"list detail\"><div class=\"li_group\"><h4>Friday 4 May 2018</h4></div>"
                + comingSoonRow("tt3", "Movie Three", "90 min | Drama Plot three. Director: Fay")
                + comingSoonRow("tt4", "Movie Four", "90 min | Drama Plot four.").replace("class=\"image\"", "class=\"none\"")
                + comingSoonRow("tt2", "Movie Two", "PG-13 Action Plot two. Director: Dee Stars: Eve")
                + "</div>";
        ArrayList<ComingSoonItem> movies = SiteScraper.parseMovieList(page);
        assertEquals(2, movies.size());
        // Without a Stars part, the Director line has no trailing space before the release-date
        // line.
        assertEquals("Movie Three (2018) 90 min | Drama \nPlot three. \nDirector: Fay\nRelease Date: Friday 4 May 2018",
                movies.get(0).getInfo());
        // The actual info is the failure message. The check shows that the dropped image-less row
        // did not change the date given to Movie Two.
        assertTrue(movies.get(1).getInfo(), movies.get(1).getInfo().endsWith("\nRelease Date: Friday 4 May 2018"));
    }

    @Test
    public void trailerIdsDropTheQueryAndImagesComeFromLoadlate() {
        // The %1$s template puts the same id into both links and the image. Each link carries
        // "?ref=x", which must not appear in the id, and the real image is in loadlate, not in the
        // placeholder src.
        String item = "<div class=\"gridlist-item trailer-item\"><div class=\"trailer-image\"><a href=\"/video/%1$s?ref=x\">"
                + "<img loadlate=\"%1$s.jpg\" src=\"blank.gif\"></a></div><div class=\"trailer-caption\">"
                + "<a href=\"/video/%1$s?ref=x\">Trailer %1$s</a></div></div>";
        // The middle item has an empty trailer-image block with no link and is skipped.
        String page = String.format(item, "vi1") + "<div class=\"gridlist-item trailer-item\"><div class=\"trailer-image\"></div></div>"
                + String.format(item, "vi2");
        ArrayList<ComingSoonItem> trailers = SiteScraper.parseTrailers(page);
        assertEquals(2, trailers.size());
        assertEquals("vi2", trailers.get(1).getId());
        assertEquals("Trailer vi2", trailers.get(1).getTitle());
        assertEquals("vi1.jpg", trailers.get(0).getImageUrl());
    }

    @Test
    public void listingsOfBothLayoutsTranslateLabelsAndLeaveOutTrailers() {
        // In the FB layout, the first title paragraph is the name and the second is the title. The
        // label is translated, the "meta tr" text is stored as "imdb", and the item labelled
        // Trailer is dropped.
        String fb = "<ul>"
                + "<li class=\"item small\"><div class=\"item_inner\"><a href=\"http://s/f1\" data-original=\"i1.jpg\"><div class=\"movie-title\"><p>Eng One</p><p>Viet One</p></div></a></div>"
                + "<span class=\"label\">Tập 5 - Phụ đề</span><span class=\"meta tr\">90 phút</span></li>"
                + "<li class=\"item small\"><div class=\"item_inner\"><a href=\"http://s/f2\"><div class=\"movie-title\"><p>T</p></div></a></div><span class=\"label\">Trailer</span></li>"
                + "<li class=\"item small\"><div class=\"item_inner\"><a href=\"http://s/f3\" data-original=\"i3.jpg\"><div class=\"movie-title\"><p>Eng Three</p><p>Viet Three</p></div></a></div>"
                + "<span class=\"label\">12/12 tập</span></li></ul>";
        ArrayList<Movie3> movies = SiteScraper.parseEpisodes(fb);
        assertEquals(2, movies.size());
        assertEquals("http://s/f1", movies.get(0).getLink());
        assertEquals("i1.jpg", movies.get(0).getImage());
        assertEquals("Eng One", movies.get(0).getName());
        assertEquals("Viet One", movies.get(0).getTitle());
        assertEquals("Episode 5", movies.get(0).getInfo());
        assertEquals("90 phút", stored(movies.get(0), "imdb"));
        // "12/12 tập" becomes "12/12 episode", and an item without a "meta tr" span stores null
        // under "imdb".
        assertEquals("12/12 episode", movies.get(1).getInfo());
        assertNull(stored(movies.get(1), "imdb"));

        // With isUsingFBServer off, parseEpisodes reads the serial layout instead.
        config("isUsingFBServer", false);
        String serial = "<ul><li class=\"serial\"><h2><a href=\"http://s/s1\"><span class=\"poster\"><img class=\"lazy\" data-original=\"s1.jpg\">"
                + "<span class=\"meta br\">3/10 tập</span><span class=\"meta tr\">45 phút</span></span>"
                + "<span class=\"title display\">Show One</span><span class=\"title real\">Phim Một</span></a></h2></li>"
                + "<li class=\"serial\"><h2><a href=\"http://s/s2\"><span class=\"poster\"><span class=\"meta br\">Trailer</span></span></a></h2></li></ul>";
        // The second serial item is labelled Trailer and is left out, leaving one show.
        List<Movie3> shows = SiteScraper.parseEpisodes(serial);
        assertEquals(1, shows.size());
        assertEquals("s1.jpg", shows.get(0).getImage());
        assertEquals("Phim Một", shows.get(0).getTitle());
        assertEquals("3/10 episode", shows.get(0).getInfo());
    }

    /**
     * The first two info items are the names. The labelled items further down are matched by their
     * labels even with filler items before them. Of the four episodes, one is relative and one is
     * dubbed.
     */
    private static final String DETAIL = "<div class=\"cover\"><img src=\"c.jpg\"></div>"
            + "<div class=\"dt\"><ul><li>Tên Việt</li><li>English Name</li><li>a</li><li>b</li><li>c</li><li>Năm sản xuất: 2017</li>"
            + "<li>Đạo diễn: Ann</li><li>Lượt xem: 100</li><li>Diễn viên: Bob</li></ul></div>"
            + "<ul><li class=\"active\"><a href=\"http://old.site/watch/1\">Watch</a></li></ul>"
            + "<ul class=\"episodes block\"><li><a href=\"http://s/e1\">Tập 1 Phụ đề</a></li><li><a href=\"/rel\">Tập 2</a></li>"
            + "<li><a href=\"http://s/e3\">Tập 3 Thuyết minh</a></li><li><a href=\"http://s/e4\">Tập 4</a></li></ul>";

    @Test
    public void detailReadsTheLabelledFieldsRewritesTheLinkAndKeepsSubtitledEpisodes() {
        Movie2 movie = SiteScraper.parseDetail(DETAIL);
        assertEquals("c.jpg", movie.getImage());
        // The active tab's link has "old.site" replaced by "new.site".
        assertEquals("http://new.site/watch/1", movie.getLink());
        assertEquals("English Name", movie.getTitle());
        assertEquals("Director: Ann", movie.getDirector());
        assertEquals("Actor: Bob", movie.getCast());
        assertEquals("View: 100", movie.getGenres());
        assertEquals("Year: 2017", movie.getReleaseDate());
        List<Episode> episodes = SiteScraper.getEpisodeLinks();
        assertEquals(2, episodes.size());
        // Episode 1 keeps its number and translated label after "Tập" is removed, and episode 4 is
        // kept too. Episode 2 differs from episode 4 only by its relative link, and episode 3 only
        // by "Thuyết minh", and both are dropped.
        assertEquals(" 1 Sub Title", episodes.get(0).getName());
        assertEquals("http://s/e4", episodes.get(1).getLink());

        // a page without the info block gives no movie and leaves the episodes of the last one
        assertNull(SiteScraper.parseDetail("<div class=\"cover\"><img src=\"c.jpg\"></div>"));
        // assertSame confirms that the same list instance remains, so a failed parse neither
        // clears nor replaces the stored episodes.
        assertSame(episodes, SiteScraper.getEpisodeLinks());
    }

    @Test
    public void videoLinksComeFromTheScriptJsonElseTheFirstIframe() {
        // The second script, chosen by FastScriptPos 1, puts the links assignment after seven
        // filler lines. Each entry's "host" and "path" are concatenated into one URL.
        String script = "<script>var a = 1;</script><script>l0\nl1\nl2\nl3\nl4\nl5\nl6\n"
                + "  var links = {\"s\":[{\"host\":\"http://h/\",\"path\":\"p1\"},{\"host\":\"http://h/\",\"path\":\"p2\"}]};\n</script>";
        assertEquals(List.of("http://h/p1", "http://h/p2"), SiteScraper.parseVideoLinks(script));
        // With no script JSON, the first iframe source becomes a one-element list.
        assertEquals(List.of("http://fb/v"), SiteScraper.parseVideoLinks("<iframe src=\"http://fb/v\"></iframe>"));
        // With neither a script nor an iframe, the result is null, not an empty list.
        assertNull(SiteScraper.parseVideoLinks("<p>nothing</p>"));

        // The "url" of the first object in the bracketed list is returned; with no list, the
        // result is the empty string.
        assertEquals("a", SiteScraper.parseFirstUrl("x [{\"url\":\"a\"},{\"url\":\"b\"}] y"));
        assertEquals("", SiteScraper.parseFirstUrl("no list"));
    }

    @Test
    public void pagesMissingTheirBlocksGiveEmptyResults() {
        // There is no li_group date header and no see-more block, so the list is empty and no next
        // link is stored.
        assertTrue(SiteScraper.parseMovieList("<div class=\"list detail\">" + comingSoonRow("tt1", "A", "1 | B C Director: D Stars: E") + "</div>").isEmpty());
        assertNull(AppPreferences.getNextComingSoon(RuntimeEnvironment.getApplication()));
        // A caption without a trailer-image block yields no trailer.
        assertTrue(SiteScraper.parseTrailers("<div class=\"trailer-caption\"><a href=\"/video/vi1\">T</a></div>").isEmpty());
        // A serial item with no link inside gives an empty list.
        assertTrue(SiteScraper.parseEpisodes("<ul><li class=\"serial\"></li></ul>").isEmpty());
    }
}
