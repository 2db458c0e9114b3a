/*
 * Feeds page fixtures to the FreeMovie, HDO, M4U and ServerParser parsers and checks the cards,
 * details, server lists and episodes they return. Each site has a test for pages that lack the
 * blocks its parser looks for. setUp sets the FreeMovie server numbers, the poster cut lengths and
 * the M4U base link. The FreeMovie detail test reuses DooplayScrapersTest.DETAIL.
 */
package com.telratix.pokemongui.Control;

import static com.telratix.pokemongui.TestSupport.config;
import static com.telratix.pokemongui.TestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.storysoftstudio.freehdmovies.R;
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
import org.robolectric.shadows.ShadowToast;

/** The FreeMovie, HDO and M4U/AZ servers' pages. */
@RunWith(RobolectricTestRunner.class)
public class FreeMovieHdoM4UScrapersTest {
    /**
     * The watch page's style attribute is built from these two, and their lengths go into the
     * config as the amounts cut from each end of the style.
     */
    private static final String STYLE_HEAD = "background-image: url(";
    private static final String STYLE_TAIL = ");";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Server numbers 12 and 14 are the ones the server list keeps; M4U_Href is the base that
        // relative M4U links are completed with.
        config("Free_Movie_Server_1", "12", "Free_Movie_Server_2", "14",
                "Free_Movie_Image_Pos_1", STYLE_HEAD.length(), "Free_Movie_Image_Pos_2", STYLE_TAIL.length(),
                "AZ_Url", "", "M4U_Href", "http://m4u.test/");
    }

    @Test
    public void freeMovieCardsPutTheInfoLineUnderTheTitleAndFallBackToTheEpisodeCount() {
        // Three cards: the second has no image and is expected to be dropped, and the third has no
        // quality span and no info columns.
        String page = "<div class=\"ml-item\"><a href=\"http://f/m1\"><img src=\"f1.jpg\"><span class=\"mli-quality\">HD</span>"
                + "<span class=\"mli-info\"><h2>Free One</h2></span></a><div class=\"jt-info jt-imdb\">IMDb: 7.0</div><div class=\"jt-info\">2018</div></div>"
                + "<div class=\"ml-item\"><a href=\"http://f/bad\"><span class=\"mli-info\"><h2>No image</h2></span></a></div>"
                + "<div class=\"ml-item\"><a href=\"http://f/m2\"><img src=\"f2.jpg\"><span class=\"mli-eps\">Eps 8</span>"
                + "<span class=\"mli-info\"><h2>Free Two</h2></span></a></div>";
        ArrayList<Movie3> movies = FreeMovieScraper.parseMovieList(page);
        assertEquals(2, movies.size());
        assertEquals("http://f/m1", movies.get(0).getLink());
        assertEquals("f1.jpg", movies.get(0).getImage());
        // The non-IMDb info column becomes a second title line, and the IMDb one is stored
        // verbatim with its label.
        assertEquals("Free One\n2018", movies.get(0).getTitle());
        assertEquals("HD", movies.get(0).getInfo());
        assertEquals("IMDb: 7.0", stored(movies.get(0), "imdb"));
        assertEquals("Free Two", movies.get(1).getTitle());
        // Without a quality span, the episode count fills the info.
        assertEquals("Eps 8", movies.get(1).getInfo());
        assertTrue(FreeMovieScraper.parseMovieList("<div class=\"ml-items\"></div>").isEmpty());
    }

    @Test
    public void freeMovieDetailPageReadsTitleGenresAndSynopsis() {
        // The Dooplay detail fixture is reused, so this parser reads the same sheader layout.
        Movie2 movie = FreeMovieScraper.parseMovieDetail(DooplayScrapersTest.DETAIL);
        assertEquals("p.jpg", movie.getImage());
        assertEquals("Name", movie.getTitle());
        assertTrue(movie.getDescription().contains("Genre: Action - Drama"));
        assertTrue(movie.getDescription().endsWith("\n\nPlot."));
    }

    @Test
    public void freeMovieWatchPageCutsThePosterOutOfTheStyleAndListsBothInfoColumns() {
        String info = "<div class=\"mvi-content\"><a href=\"http://f/watch/1\" title=\"Free One\">"
                + "<div class=\"thumb mvic-thumb\" style=\"" + STYLE_HEAD + "http://img/f1.jpg" + STYLE_TAIL + "\"></div></a>"
                + "<div class=\"mvic-desc\"><div class=\"desc\">Plot.</div><div class=\"mvic-info\"><div class=\"mvici-left\">"
                + "<p>Genre: Action</p><p>Actor: Ann</p></div><div class=\"mvici-right\"><p>Duration: 90 min</p></div></div></div></div>";
        Movie2 watch = FreeMovieScraper.parseMovieInfo(info);
        assertEquals("http://img/f1.jpg", watch.getImage());
        assertEquals("http://f/watch/1", watch.getLink());
        // The title comes from the link's title attribute, then the plot, then the left-column
        // rows joined by newlines and, after a blank line, the right column.
        assertEquals("Free One\n\nPlot.\n\nGenre: Action\nActor: Ann\n\nDuration: 90 min", watch.getDescription());
    }

    @Test
    public void freeMovieServersAndEpisodesKeepOnlyTheConfiguredServers() {
        String servers = "<ul id=\"ip_server\"><li><a data-server=\"12\" data-film=\"77\" data-name=\"Server A\">A</a></li>"
                + "<li><a data-server=\"99\" data-film=\"77\" data-name=\"Server B\">B</a></li>"
                + "<li><a data-server=\"14\" data-film=\"77\" data-name=\"Server C\">C</a></li></ul>";
        ArrayList<Episode> list = FreeMovieScraper.parseServerList(servers, context);
        assertEquals(2, list.size());
        assertEquals("Server A", list.get(0).getName());
        // A server entry keeps data-server as its link and data-film as its film id; data-server
        // 99 is not in setUp's config and is dropped.
        assertEquals("12", list.get(0).getLink());
        assertEquals("77", list.get(0).getFilmId());
        assertEquals("14", list.get(1).getLink());

        String episodes = "<div id=\"ip_episode\"><a data-server=\"12\" data-film=\"77\" data-name=\"e1\">Episode 1</a>"
                + "<a data-server=\"99\">x</a><a data-server=\"14\" data-film=\"77\" data-name=\"e3\">Episode 3</a></div>";
        ArrayList<Episode> eps = FreeMovieScraper.parseEpisodeList(episodes);
        assertEquals(2, eps.size());
        // The index is the anchor's position among all anchors (the third, so 2), not its place in
        // the result; the title is the anchor text and the name is data-name.
        assertEquals(2, eps.get(1).getIndex());
        assertEquals("Episode 3", eps.get(1).getTitle());
        assertEquals("e3", eps.get(1).getName());
        assertEquals("77", eps.get(1).getFilmId());
    }

    @Test
    public void freeMoviePagesMissingTheirBlocks() {
        assertTrue(FreeMovieScraper.parseServerList("<ul id=\"servers\"></ul>", context).isEmpty());
        // An empty server list also shows the no_available toast.
        assertEquals(context.getString(R.string.no_available), ShadowToast.getTextOfLatestToast());
        assertTrue(FreeMovieScraper.parseEpisodeList("<div id=\"episodes\"></div>").isEmpty());
        // A sheader without a data block gives null.
        assertNull(FreeMovieScraper.parseMovieDetail("<div class=\"content\"><div class=\"sheader\"></div></div>"));
    }

    private static final String HDO_DETAIL = "<div class=\"mvi-content\"><div class=\"mvic-thumb\"><img src=\"p.jpg\"></div>"
            + "<a class=\"bwac-btn\" href=\"http://hdo/watch/1\">Watch</a><div class=\"mvic-desc\"><h3>HDO One</h3><div class=\"desc\">Plot.</div>"
            + "<div class=\"mvic-info\"><div class=\"mvici-left\"><p>Genre: Action</p><p>Actor: Ann</p></div>"
            + "<div class=\"mvici-right\"><p>Duration: 90 min</p></div></div></div></div>";

    @Test
    public void hdoCardsPreferTheLazyImageAndDetailsListTheInfoRows() {
        String page = "<div class=\"ml-item\"><a href=\"http://hdo/movie-one-123\"><img data-original=\"h1.jpg\" src=\"blank.gif\">"
                + "<span class=\"mli-quality\">HD</span><span class=\"mli-info\"><h2>HDO One</h2></span></a><div class=\"jt-info jt-imdb\"> 7.2 </div></div>"
                + "<div class=\"ml-item\"><a href=\"http://hdo/show-two-456\"><img src=\"h2.jpg\"><span class=\"mli-eps\">Eps 10</span>"
                + "<span class=\"mli-info\"><h2>HDO Two</h2></span></a></div>";
        // The first card's image comes from data-original rather than its blank.gif src, and its
        // padded IMDb text is trimmed.
        ArrayList<Movie3> movies = HDOMovieParser.parseMovieList(page);
        assertEquals(2, movies.size());
        assertEquals("h1.jpg", movies.get(0).getImage());
        assertEquals("http://hdo/movie-one-123", movies.get(0).getLink());
        // There is no year column, so the title stays on one line.
        assertEquals("HDO One", movies.get(0).getTitle());
        assertEquals("HD", movies.get(0).getInfo());
        assertEquals("7.2", stored(movies.get(0), "imdb"));
        assertEquals("h2.jpg", movies.get(1).getImage());
        assertEquals("Eps 10", movies.get(1).getInfo());

        Movie2 movie = HDOMovieParser.parseMovieDetail(HDO_DETAIL);
        assertEquals("p.jpg", movie.getImage());
        assertEquals("http://hdo/watch/1", movie.getLink());
        // Unlike FreeMovie's watch page, both info columns run together with single newlines.
        assertEquals("HDO One\n\nPlot.\n\nGenre: Action\nActor: Ann\nDuration: 90 min", movie.getDescription());
        // Season names from the seasons block are appended after a blank line, joined by commas.
        Movie2 show = HDOMovieParser.parseTvDetail(HDO_DETAIL + "<div id=\"seasons\"><div>Season 1</div><div>Season 2</div></div>");
        assertTrue(show.getDescription().endsWith("Duration: 90 min\n\nSeasons: Season 1, Season 2"));
    }

    @Test
    public void hdoServersGroupTheirEpisodesAndDropEmptyServers() {
        String fragment = "<div class=\"le-server\"><div class=\"les-title\">Server 1</div><div class=\"les-content\">"
                + "<a data-id=\"ep-1\">Episode 1</a><a data-id=\"ep-2\">Episode 2</a></div></div>"
                + "<div class=\"le-server\"><div class=\"les-title\">Server 2</div><div class=\"les-content\"></div></div>"
                + "<div class=\"le-server\"><div class=\"les-title\"> Server 3 </div><div class=\"les-content\"><a data-id=\"ep-9\">Full</a></div></div>";
        // Each server with at least one episode becomes one list; Server 2 has none and is left
        // out.
        ArrayList<List<Episode>> servers = HDOMovieParser.parseServers(fragment);
        assertEquals(2, servers.size());
        assertEquals(2, servers.get(0).size());
        Episode second = servers.get(0).get(1);
        assertEquals("ep-2", second.getId());
        assertEquals("Episode 2", second.getName());
        // An episode takes its id from data-id, its name from the link text, its title from the
        // trimmed server name and its index from its place within its server.
        assertEquals("Server 1", second.getTitle());
        assertEquals(1, second.getIndex());
        assertEquals("Server 3", servers.get(1).get(0).getTitle());
    }

    @Test
    public void hdoPagesMissingTheirBlocks() {
        assertNull(HDOMovieParser.parseMovieDetail(HDO_DETAIL.replace("<h3>HDO One</h3>", "")));
        // The TV parser gives null when there is no seasons block, even though the movie parts are
        // present.
        assertNull(HDOMovieParser.parseTvDetail(HDO_DETAIL));
        // A missing plot still leaves its blank-line separators, giving four newlines in a row.
        assertEquals("HDO One\n\n\n\nGenre: Action\nActor: Ann\nDuration: 90 min",
                HDOMovieParser.parseMovieDetail(HDO_DETAIL.replace("<div class=\"desc\">Plot.</div>", "")).getDescription());
        assertTrue(HDOMovieParser.parseServers("<div class=\"servers\"></div>").isEmpty());
    }

    @Test
    public void m4uCardsCompleteRelativeLinksAndReadTheBadges() {
        String page = "<div class=\"card\"><div class=\"card-image\"><img src=\" m1.jpg \"><span class=\"card-title hover\"><span class=\"play-btn\">"
                + "<a href=\"/watch/1\">Play</a></span></span><span class=\"card-title eps z-depth-3 orange black-text\">Eps 5</span>"
                + "<div class=\"jt-info jt-imdb\"> 7.7 </div><div class=\"jt-info\">2017</div><span class=\"card-title truncate\">M4U One</span></div></div>"
                + "<div class=\"card\"><div class=\"card-image\"><span class=\"card-title truncate\">No link</span></div></div>"
                + "<div class=\"card\"><div class=\"card-image\"><img src=\"m2.jpg\"><span class=\"card-title hover\"><span class=\"play-btn\">"
                + "<a href=\"http://other/2\">Play</a></span><div class=\"gr-eps\">HD</div></span><span class=\"card-title truncate\">M4U Two</span></div></div>";
        ArrayList<Movie3> movies = M4UServerParser.parseMovies(page);
        assertEquals(2, movies.size());
        // The relative href is prefixed with M4U_Href, with one slash between base and path; the
        // padded image src is trimmed.
        assertEquals("http://m4u.test/watch/1", movies.get(0).getLink());
        assertEquals("m1.jpg", movies.get(0).getImage());
        // The year column adds a second title line, the eps badge becomes the info, and the padded
        // IMDb score is trimmed.
        assertEquals("M4U One\n2017", movies.get(0).getTitle());
        assertEquals("Eps 5", movies.get(0).getInfo());
        assertEquals("7.7", stored(movies.get(0), "imdb"));
        // An absolute href is kept, and the gr-eps badge is read when the eps span is missing.
        assertEquals("http://other/2", movies.get(1).getLink());
        assertEquals("M4U Two", movies.get(1).getTitle());
        assertEquals("HD", movies.get(1).getInfo());
    }

    @Test
    public void m4uDetailServersAndEpisodeGrid() {
        Movie2 movie = M4UServerParser.parseMovieDetail("<div class=\"col l8 m9 s12 white-text\"><p>access_time 120 min</p>"
                + "<p>Genre: Action</p><p>Director: Ann</p></div>");
        // Paragraphs are joined by a space and a blank line, and the access_time text becomes
        // Watch.
        assertEquals("Watch 120 min \n\nGenre: Action \n\nDirector: Ann", movie.getDescription());

        ArrayList<Episode> servers = M4UServerParser.parseServers("<ul id=\"serverul\"><li><a href=\"http://s/1\">Server 1</a></li>"
                + "<li><a href=\"http://s/2\">Server 2</a></li></ul>");
        assertEquals(2, servers.size());
        assertEquals("Server 2", servers.get(1).getName());
        assertEquals("http://s/2", servers.get(1).getLink());

        // The second anchor has no data-id, so its href is used as its id.
        ArrayList<Episode> grid = ServerParser.parseEpisodes("<div id=\"episodes\"><a data-id=\"123\" href=\"/ep/1\">Ep 1</a><a href=\"/ep/2\">Ep 2</a></div>");
        assertEquals(2, grid.size());
        assertEquals("123", grid.get(0).getId());
        assertEquals("Ep 2", grid.get(1).getName());
        assertEquals("/ep/2", grid.get(1).getId());
    }

    @Test
    public void m4uPagesMissingTheirBlocks() {
        assertTrue(M4UServerParser.parseMovies("<div class=\"cards\"></div>").isEmpty());
        assertNull(M4UServerParser.parseMovieDetail("<div class=\"col\">x</div>"));
        assertTrue(M4UServerParser.parseServers("<ul id=\"servers\"></ul>").isEmpty());
        // The episode grid is read only from the episodes block.
        assertTrue(ServerParser.parseEpisodes("<div id=\"servers\"><a href=\"/e\">1</a></div>").isEmpty());
    }
}
