/*
 * Parses small hand-built replies with each response model and checks which items it keeps, which
 * it drops and how it fills its fields. Replies are single-quoted JSON text turned into a parsed
 * tree by TestSupport.json. Some models choose keys from the app config, which TestSupport.config
 * sets before the parse. ConfigModel instead writes the config map that MyApplication hands out.
 */
package com.telratix.pokemongui.Model;

import static com.telratix.pokemongui.TestSupport.config;
import static com.telratix.pokemongui.TestSupport.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telratix.pokemongui.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The JSON models read the YouTube, config and link responses the app fetches. */
@RunWith(RobolectricTestRunner.class)
public class JsonModelsTest {

    /**
     * extra goes first inside the snippet, so callers can add keys such as resourceId. thumbs
     * fills the thumbnails object and is empty for none.
     */
    private static String snippet(String extra, String thumbs) {
        return "'snippet':{" + extra + "'publishedAt':'2018-05-01T10:20:30Z','channelId':'ch','title':'Title',"
                + "'description':'Desc','channelTitle':'Chan','thumbnails':{" + thumbs + "}}";
    }

    /**
     * MAXRES also carries a medium entry, so the tests show which thumbnail wins when both are
     * present.
     */
    private static final String MAXRES = "'maxres':{'url':'max.jpg'},'medium':{'url':'med.jpg'}";
    private static final String MEDIUM = "'medium':{'url':'med.jpg'}";

    /**
     * Flattens the options to "label=url;" each, e.g. "720p=f1;360p=f2;", so a whole list compares
     * as one string.
     */
    private static String labels(List<QualityOption> options) {
        StringBuilder sb = new StringBuilder();
        for (QualityOption o : options) {
            sb.append(o.getLabel()).append('=').append(o.getUrl()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void configModelPublishesTheConfigObjectAndEmptiesTheOldMapOnTheNextParse() throws Exception {
        ConfigModel model = new ConfigModel();
        // parse returns the model itself, so calls can be chained.
        assertSame(model, model.parse(json("{'config':{'DefaultServer':'3','enable_Admob_Popup':true,'FastScriptPos':2},'version':'1.2'}")));
        HashMap<String, Object> published = MyApplication.getInstance().getConfig();
        // The model's map and the application's are one instance, not a copy.
        assertSame(model.getConfig(), published);
        assertEquals("3", published.get("DefaultServer"));
        assertEquals(Boolean.TRUE, published.get("enable_Admob_Popup"));
        // Numbers stay Integer and booleans stay Boolean, so readers of the config must cast to
        // the matching type.
        assertEquals(2, published.get("FastScriptPos"));
        // the base walk still keeps every value under its dotted path
        assertEquals("1.2", model.getString3("version"));
        // A dotted path such as "config.DefaultServer" reaches a nested key.
        assertEquals("3", model.getString3("config.DefaultServer"));

        model.parse(json("{'config':{'DefaultServer':'5'}}"));
        // The second parse empties the map published earlier, so anyone holding the old reference
        // sees it empty while the application serves the new values.
        assertTrue(published.isEmpty());
        assertEquals("5", MyApplication.getInstance().getConfig().get("DefaultServer"));
    }

    @Test
    public void videoListPrefersMaxresFallsBackToMediumAndDropsItemsMissingDurationOrThumbnails() throws Exception {
        VideoListModel model = new VideoListModel();
        model.parse(json("{'items':["
                + "{'id':'v1'," + snippet("", MAXRES) + ",'contentDetails':{'duration':'PT4M13S'}},"
                + "{'id':'v2'," + snippet("", MEDIUM) + ",'contentDetails':{'duration':'PT1M'}},"
                + "{'id':'v3'," + snippet("", MAXRES) + "},"
                + "{'id':'v4'," + snippet("", "") + ",'contentDetails':{'duration':'PT1M'}}]}"));
        ArrayList<FavoriteVideo> videos = model.getVideos();
        // v3 has no contentDetails and v4 has no thumbnails, so only v1 and v2 remain.
        assertEquals(2, videos.size());
        FavoriteVideo first = videos.get(0);
        assertEquals("v1", first.getVideoId());
        // "2018-05-01T10:20:30Z" becomes "2018-05-01 10:20:30": the T turns into a space and the Z
        // is dropped.
        assertEquals("2018-05-01 10:20:30", first.getPublishedAt());
        assertEquals("Title", first.getTitle());
        assertEquals("Chan", first.getChannelTitle());
        assertEquals("PT4M13S", first.getDuration());
        assertEquals("max.jpg", first.getHighThumbnailUrl());
        // When maxres is present, the default thumbnail stays empty.
        assertNull(first.getDefaultThumbnailUrl());
        assertEquals("v2", videos.get(1).getVideoId());
        // v2 has no maxres, so the high URL is null and the medium URL goes to thumbnailUrl.
        assertNull(videos.get(1).getHighThumbnailUrl());
        assertEquals("med.jpg", videos.get(1).getThumbnailUrl());

        VideoListModel empty = new VideoListModel();
        empty.parse(json("{'items':[]}"));
        // An empty items array leaves the list null rather than empty, so callers must check for
        // null.
        assertNull(empty.getVideos());
    }

    @Test
    public void videoDetailsReadTheIdObjectAndDefaultAMissingDuration() throws Exception {
        VideoDetailsModel model = new VideoDetailsModel();
        model.parse(json("{'items':["
                + "{'id':{'videoId':'v1'}," + snippet("", MEDIUM) + "},"
                + "{'id':'plain'," + snippet("", MEDIUM) + "}]}"));
        // Only an id given as an object with videoId is kept; the item whose id is a plain string
        // is dropped.
        assertEquals(1, model.getVideos().size());
        assertEquals("v1", model.getVideos().get(0).getVideoId());
        assertEquals("00:00:00", model.getVideos().get(0).getDuration());
    }

    @Test
    public void playlistVideosTakeTheIdFromResourceIdAndKeepTheNextPageToken() throws Exception {
        PlaylistVideoModel model = new PlaylistVideoModel();
        model.parse(json("{'nextPageToken':'NP','pageInfo':{'totalResults':2},'items':["
                + "{'id':'item1'," + snippet("'resourceId':{'videoId':'r1'},", MAXRES) + "},"
                + "{'id':'item2'," + snippet("", MAXRES) + "}]}"));
        assertEquals("NP", model.getNextPageToken());
        // item2 has no resourceId and is dropped; the item's own id is never used as its video id.
        assertEquals(1, model.getVideos().size());
        assertEquals("r1", model.getVideos().get(0).getVideoId());
        assertEquals("2018-05-01 10:20:30", model.getVideos().get(0).getPublishedAt());
    }

    @Test
    public void playlistsNeedItemCountAndPrivacyStatus() throws Exception {
        PlaylistModel model = new PlaylistModel();
        model.parse(json("{'items':["
                + "{'id':'p1'," + snippet("", MEDIUM) + ",'contentDetails':{'itemCount':12},'status':{'privacyStatus':'public'}},"
                + "{'id':'p2'," + snippet("", MAXRES) + ",'contentDetails':{'itemCount':3}}]}"));
        // p2 has no status object, so only p1 remains.
        assertEquals(1, model.getPlaylistItems().size());
        PlaylistItem item = model.getPlaylistItems().get(0);
        assertEquals("p1", item.getPlaylistId());
        assertEquals(12, item.getVideoCount());
        // For playlists, a medium-only thumbnail goes to the default URL and thumbnailUrl stays
        // null, the reverse of what the video list does.
        assertNull(item.getThumbnailUrl());
        assertEquals("med.jpg", item.getDefaultThumbnailUrl());
    }

    @Test
    public void searchJoinsTheVideoIdsInOrderSkippingItemsWithoutOne() throws Exception {
        VideoSearchModel model = new VideoSearchModel();
        model.parse(json("{'nextPageToken':'T2','items':[{'id':{'videoId':'a'}},{'id':{'kind':'x'}},{'id':{'videoId':'c'}}]}"));
        // Ids are joined in reply order, and an id without videoId adds nothing, not even an empty
        // slot.
        assertEquals("a,c", model.getVideoIds());
        assertEquals("T2", model.getNextPageToken());
    }

    @Test
    public void linkListNumbersGroupedLinksAcrossGroupsAndTheConfigFlagPicksTheKey() throws Exception {
        String reply = "{'modelId':'m7',"
                + "'sourceLinks':[{'links':[{'label':'720p','file':'f1'},{'label':'360p','file':'f2'}]},{'links':[{'label':'1080p','file':'f3'}]}],"
                + "'sourceLinksBk':[{'links':[{'label':'480p','file':'b1'}]}]}";
        // The isBiluSubTitle flag picks the array: true reads sourceLinks and false reads
        // sourceLinksBk.
        config("isBiluSubTitle", true);
        LinkListModel model = new LinkListModel();
        model.parse(json(reply));
        assertEquals("m7", model.getModelId());
        // Grouped links get " - Link n", with n counting across groups, so the only link of the
        // second group is Link 3.
        assertEquals("720p - Link 1=f1;360p - Link 2=f2;1080p - Link 3=f3;", labels(model.getLinks()));

        config("isBiluSubTitle", false);
        LinkListModel backup = new LinkListModel();
        backup.parse(json(reply));
        assertEquals("480p - Link 1=b1;", labels(backup.getLinks()));

        // entries without a links array are read as a flat list of label/file pairs
        config("isBiluSubTitle", true);
        LinkListModel flat = new LinkListModel();
        flat.parse(json("{'sourceLinks':[{'label':'720p','file':'f1'},{'label':'360p','file':'f2'}]}"));
        // Flat entries keep their bare labels, with no link number added.
        assertEquals("720p=f1;360p=f2;", labels(flat.getLinks()));

        LinkListModel medias = new LinkListModel();
        medias.parse(json("{'medias':{'a':{'resolution':'720','url':'u1'},'b':{'resolution':'360'}}}"));
        // A medias object is read too, with resolution as the label; entry b has no url and is
        // dropped.
        assertEquals("720=u1;", labels(medias.getLinks()));
    }

    @Test
    public void mediaSetReadsMediasAsAnArrayOrAsAnObject() throws Exception {
        MediaSet array = new MediaSet();
        // The middle entry has no resolution and is skipped, so the numbering is unaffected.
        array.parse(json("{'episodeId':42,'medias':[{'resolution':'720','url':'u1'},{'url':'bad'},{'resolution':'360','url':'u2'}]}"));
        assertEquals(42, array.getEpisodeId());
        assertEquals("720=u1;360=u2;", labels(array.getMediaList()));

        MediaSet object = new MediaSet();
        object.parse(json("{'medias':{'k':{'resolution':'1080','url':'u3'}}}"));
        assertEquals("1080=u3;", labels(object.getMediaList()));
        // The dotted-path lookup also works through the object form of medias.
        assertEquals("u3", object.getString3("medias.k.url"));
    }

    @Test
    public void serverKeyModelJoinsTheConfiguredFieldsOfEveryArray() throws Exception {
        // Server_Key and Value_Key name the two fields to join, here host and path.
        config("Server_Key", "host", "Value_Key", "path");
        ServerKeyModel model = new ServerKeyModel();
        model.parse(json("{'a':[{'host':'http://h/','path':'p1'},{'host':'http://h/'}],'b':[{'host':'http://x/','path':'p2'}]}"));
        // Each link is the host followed by the path, in reply order; a's second entry has no path
        // and yields nothing.
        assertEquals(List.of("http://h/p1", "http://x/p2"), model.getLinkUrls());
    }

    @Test
    public void sourceLinksComeFromTheLastNonEmptyArray() throws Exception {
        SourceLinkModel model = new SourceLinkModel();
        // "third" is empty and "first" comes earlier, so "second" supplies the links, and its SD
        // entry with no src is dropped.
        model.parse(json("{'first':[{'label':'A','src':'a'}],'second':[{'label':'HD','src':'s2'},{'label':'SD'}],'third':[]}"));
        assertEquals("HD=s2;", labels(model.getLinks()));
    }
}
