/*
 * Runs the Meli parser (PageParser) and the Go scraper against the same page fixtures: a listing,
 * search results, a detail page and a season list. setUp sets the Meli server config before each
 * test, and one test changes it midway to show how the chosen player moves. The fixtures are
 * package-private so the other scraper test can reuse DETAIL.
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

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Meli (PageParser) and Go servers, whose sites share one page layout. */
@RunWith(RobolectricTestRunner.class)
public class DooplayScrapersTest {

    /**
     * Three cards: the middle one has no poster block and is expected to be skipped, and only the
     * first has a quality span, so the second card's info is null.
     */
    static final String LISTING = "<article class=\"item movies\"><div class=\"poster\"><img src=\"i1.jpg\"><div class=\"rating\">7.1</div>"
            + "<span class=\"quality\">HD</span><a href=\"http://s/m1\"></a></div><div class=\"data\"><h3>Movie One</h3><span>2018</span></div></article>"
            + "<article class=\"item movies\"><div class=\"data\"><h3>No poster</h3></div></article>"
            + "<article class=\"item movies\"><div class=\"poster\"><img src=\"i2.jpg\"><a href=\"http://s/m2\"></a></div>"
            + "<div class=\"data\"><h3>Movie Two</h3><span>2016</span></div></article>";

    /**
     * The second result has no meta block, yet it is still expected in the list with its image and
     * title.
     */
    static final String SEARCH = "<div class=\"result-item\"><article><div class=\"image\"><a href=\"http://s/r1\"><img src=\"r1.jpg\"></a></div>"
            + "<div class=\"details\"><div class=\"title\"><a href=\"http://s/r1\">Result One</a></div><div class=\"meta\">"
            + "<span class=\"rating\">IMDb 6.5</span><span class=\"year\">2016</span></div></div></article></div>"
            + "<div class=\"result-item\"><article><div class=\"image\"><a href=\"http://s/r2\"><img src=\"r2.jpg\"></a></div>"
            + "<div class=\"details\"><div class=\"title\"><a href=\"http://s/r2\">Result Two</a></div></div></article></div>";

    /**
     * Builds one cast entry; DETAIL puts one in the first persons block and two in the second.
     */
    private static String person(String name) {
        return "<div class=\"person\"><div class=\"data\"><div class=\"name\"><a>" + name + "</a></div></div></div>";
    }

    /**
     * Two player options with one embed each, and only the second host matches MeliServerContain.
     * The first persons block (Dir) is left out of the expected description, which lists only Ann
     * and Bob.
     */
    static final String DETAIL = "<div class=\"content\"><div class=\"sheader\"><div class=\"poster\"><img src=\"p.jpg\"></div>"
            + "<div class=\"data\"><h1>Name</h1><div class=\"extra\"><span>2019</span><span>120 min</span></div>"
            + "<div class=\"sgeneros\"><a>Action</a><a>Drama</a></div></div></div>"
            + "<div class=\"playex\"><div id=\"o1\"><iframe src=\"http://a/e1\"></iframe></div><div id=\"o2\"><iframe src=\"http://meli.b/e2\"></iframe></div></div>"
            + "<div class=\"wp-content\"><p>Plot.</p></div>"
            + "<div id=\"cast\"><div class=\"persons\">" + person("Dir") + "</div><div class=\"persons\">" + person("Ann") + person("Bob") + "</div></div></div>";

    /**
     * A null link leaves out the imagen block, giving an episode the parsers must skip.
     */
    private static String episode(String link, String number) {
        return "<li>" + (link == null ? "" : "<div class=\"imagen\"><a href=\"" + link + "\"></a></div>")
                + "<div class=\"numerando\">" + number + "</div></li>";
    }

    /**
     * Two seasons with four episodes, one of them without a link, so three are expected, flattened
     * in page order.
     */
    static final String SEASONS = "<div id=\"seasons\"><div class=\"se-c\"><div class=\"se-a\"><ul class=\"episodios\">"
            + episode("http://s/1-1", "1 - 1") + episode(null, "1 - 2") + episode("http://s/1-3", "1 - 3") + "</ul></div></div>"
            + "<div class=\"se-c\"><div class=\"se-a\"><ul class=\"episodios\">" + episode("http://s/2-1", "2 - 1") + "</ul></div></div></div>";

    @Before
    public void setUp() {
        // Arguments go as key-value pairs; MeliServerContain_2 is set to a value that no fixture
        // contains.
        config("MeliServerContain", "meli.b", "MeliServerContain_2", "zzz", "MeliServerTag", "iframe");
    }

    @Test
    public void meliListsMovieCardsElseShowCardsAndSearchResults() {
        List<Movie3> movies = PageParser.parseItemList(LISTING);
        assertEquals(2, movies.size());
        assertEquals("http://s/m1", movies.get(0).getLink());
        assertEquals("i1.jpg", movies.get(0).getImage());
        // Meli joins the title and the year with a space; the rating is kept where stored(...,
        // "imdb") reads it.
        assertEquals("Movie One 2018", movies.get(0).getTitle());
        assertEquals("HD", movies.get(0).getInfo());
        assertEquals("7.1", stored(movies.get(0), "imdb"));
        assertNull(movies.get(1).getInfo());

        // Changing the card class to tvshows must still give the same cards.
        List<Movie3> shows = PageParser.parseItemList(LISTING.replace("item movies", "item tvshows"));
        assertEquals("http://s/m2", shows.get(1).getLink());

        List<Movie3> results = PageParser.parseSearchResults(SEARCH);
        assertEquals(2, results.size());
        assertEquals("Result One", results.get(0).getTitle());
        assertEquals("2016", results.get(0).getInfo());
        // The search rating keeps its "IMDb " prefix, while the year becomes the info.
        assertEquals("IMDb 6.5", stored(results.get(0), "imdb"));
        assertEquals("r2.jpg", results.get(1).getImage());
    }

    @Test
    public void meliDetailJoinsTheFieldsAndPrefersAConfiguredPlayer() {
        Movie2 movie = PageParser.parseMovieDetail(DETAIL);
        assertEquals("p.jpg", movie.getImage());
        assertEquals("Name", movie.getTitle());
        // The player whose src contains MeliServerContain wins over the first one on the page.
        assertEquals("http://meli.b/e2", movie.getLink());
        // The description joins the title, year and runtime, genres, cast and synopsis with blank
        // lines.
        assertEquals("Name\n\n2019 - 120 min\n\nGenre: Action - Drama\n\nCast: Ann, Bob\n\nSynopsis: Plot.", movie.getDescription());
        config("MeliServerContain", "none", "MeliServerContain_2", "zzz");
        // With no host matching, the first player on the page is used.
        assertEquals("http://a/e1", PageParser.parseMovieDetail(DETAIL).getLink());

        List<Episode> episodes = PageParser.parseEpisodes(SEASONS);
        assertEquals(3, episodes.size());
        // The linkless episode 1 - 2 is gone, so index 1 holds 1 - 3 and index 2 holds the first
        // episode of season 2.
        assertEquals("1 - 3", episodes.get(1).getName());
        assertEquals("http://s/2-1", episodes.get(2).getLink());

        config("MeliServerTag", "iframe", "MeliServerContain", "meli.b");
        assertEquals("http://meli.b/e2", PageParser.parseVideoSource(DETAIL));
    }

    @Test
    public void meliPagesMissingTheirBlocks() {
        assertTrue(PageParser.parseItemList("<article class=\"item\"></article>").isEmpty());
        // Without the cast block, the whole detail parse gives null.
        assertNull(PageParser.parseMovieDetail(DETAIL.replace("id=\"cast\"", "id=\"crew\"")));
        assertTrue(PageParser.parseEpisodes("<div id=\"episodes\"></div>").isEmpty());
        assertNull(PageParser.parseVideoSource("<div class=\"content\"><p>no player</p></div>"));
    }

    @Test
    public void goListsCardsWithTheYearUnderTheTitleAndSearchResults() {
        List<Movie3> movies = GoServerScraper.parseMovieList(LISTING);
        assertEquals(2, movies.size());
        // Go puts the year on a second line of the title instead of after a space.
        assertEquals("Movie One\n2018", movies.get(0).getTitle());
        assertEquals("HD", movies.get(0).getInfo());
        assertEquals("7.1", stored(movies.get(0), "imdb"));
        assertEquals("http://s/m2", movies.get(1).getLink());
        assertEquals("Movie Two\n2016", GoServerScraper.parseMovieList(LISTING.replace("item movies", "item tvshows")).get(1).getTitle());

        List<Movie3> results = GoServerScraper.parseSearchResults(SEARCH);
        assertEquals(2, results.size());
        assertEquals("http://s/r1", results.get(0).getLink());
        assertEquals("2016", results.get(0).getInfo());
        assertEquals("Result Two", results.get(1).getTitle());
    }

    @Test
    public void goDetailsSeasonsAndPlayers() {
        Movie2 show = GoServerScraper.parseTvDetail(DETAIL);
        assertEquals("p.jpg", show.getImage());
        // Go keeps every player, joined by commas in page order, whatever the config says.
        assertEquals("http://a/e1,http://meli.b/e2", show.getLinks());
        assertEquals("Name\n\n2019 - 120 min\n\nGenre: Action - Drama\n\nCast: Ann, Bob\n\nSynopsis: Plot.", show.getDescription());
        Movie2 movie = GoServerScraper.parseMovieDetail(DETAIL);
        assertEquals("Name", movie.getTitle());
        assertTrue(movie.getDescription().startsWith("Name\n\n"));
        assertTrue(movie.getDescription().contains("Genre: Action - Drama"));
        // The movie detail ends with the plot itself, with no Synopsis label.
        assertTrue(movie.getDescription().endsWith("\n\nPlot."));

        List<Episode> episodes = GoServerScraper.parseSeasonEpisodes(SEASONS);
        assertEquals(3, episodes.size());
        assertEquals("http://s/1-1", episodes.get(0).getLink());
        assertEquals("2 - 1", episodes.get(2).getName());
        assertEquals("http://a/e1,http://meli.b/e2", GoServerScraper.parseEmbedUrls(DETAIL));
    }

    @Test
    public void goPagesMissingTheirBlocks() {
        // The non-greedy pattern cuts from the playex div to the first closing pair of divs, which
        // ends the player block; the title must still parse, and the links come back null.
        Movie2 noPlayer = GoServerScraper.parseTvDetail(DETAIL.replaceAll("<div class=\"playex\">.*?</div></div>", ""));
        assertEquals("Name", noPlayer.getTitle());
        assertNull(noPlayer.getLinks());
        // The TV detail needs the plot, but the movie detail still parses without it, and its text
        // after the last blank line is empty.
        assertNull(GoServerScraper.parseTvDetail(DETAIL.replace("<p>Plot.</p>", "")));
        assertEquals("", GoServerScraper.parseMovieDetail(DETAIL.replace("<p>Plot.</p>", "")).getDescription().replaceAll("(?s).*\n\n", ""));
        // Taking out only the first player's iframe is expected to give null, though the second
        // player keeps its own.
        assertNull(GoServerScraper.parseEmbedUrls(DETAIL.replace("<iframe src=\"http://a/e1\"></iframe>", "")));
        assertTrue(GoServerScraper.parseSeasonEpisodes("<div id=\"season\"></div>").isEmpty());
    }
}
