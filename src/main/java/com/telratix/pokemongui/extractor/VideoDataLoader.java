/*
 * Fetches a video's info reply and turns it into StreamInfo entries. load sends the request and
 * routes the outcome, parse decodes the outer form and checks the status, and addStreams walks
 * each format list. decodeForm, extensionOf and resolutionOf serve those steps. load hands each
 * outcome to exactly one of its two callbacks.
 */
package com.telratix.pokemongui.extractor;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.extractor.model.FormatInfo;
import com.telratix.pokemongui.extractor.model.StreamInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Reads the downloadable streams of a YouTube video from its get_video_info reply, a form-encoded
 * text whose url_encoded_fmt_stream_map (picture and sound) and adaptive_fmts (one of them) hold
 * comma-separated, form-encoded format entries (itag, url, type, quality or quality_label, sig or
 * s). The streams or the error are handed over on the main thread. Formats with an enciphered
 * signature (s) cannot be fetched and are left out.
 */
public class VideoDataLoader {

    /**
     * The video id is appended as is, with no encoding.
     */
    private static final String INFO_URL = "https://www.youtube.com/get_video_info?el=detailpage&video_id=";

    public static void load(final String videoId, final Action1<List<StreamInfo>> onStreams, final Action1<Throwable> onError) {
        // The request goes out through the app's Ion client; its reply comes back on the main thread.
        com.e.b.r.a(MyApplication.getInstance()).b(INFO_URL + videoId).b(15000).c().a(new com.e.a.b.g<String>() {
            @Override
            public void a(Exception e, String videoInfo) {
                List<StreamInfo> streams;
                // Rethrowing the request error lets network failures and parse failures reach
                // onError by the same path.
                try {
                    if (e != null) {
                        throw e;
                    }
                    streams = parse(videoId, videoInfo);
                } catch (Exception error) {
                    onError.call(error);
                    return;
                }
                // Called outside the try, so an exception thrown by onStreams itself is not passed
                // to onError.
                onStreams.call(streams);
            }
        });
    }

    static List<StreamInfo> parse(String videoId, String videoInfo) throws IOException {
        Map<String, String> info = decodeForm(videoInfo);
        // A reply such as status=fail&reason=Invalid+id ends in the IOException "YouTube: Invalid
        // id"; a reply with no status goes on as a success.
        if ("fail".equals(info.get("status"))) {
            throw new IOException("YouTube: " + info.get("reason"));
        }
        String title = info.get("title");
        List<StreamInfo> streams = new ArrayList<>();
        // The muxed list is read first, so streams with both picture and sound come before the
        // adaptive ones in the result.
        addStreams(streams, info.get("url_encoded_fmt_stream_map"), true, videoId, title);
        addStreams(streams, info.get("adaptive_fmts"), false, videoId, title);
        // Also thrown when every entry was skipped for a missing url or an s field.
        if (streams.isEmpty()) {
            throw new IOException("No downloadable stream for " + videoId);
        }
        return streams;
    }

    private static void addStreams(List<StreamInfo> streams, String formatList, boolean muxed, String videoId, String title)
            throws UnsupportedEncodingException {
        if (formatList == null || formatList.isEmpty()) {
            return;
        }
        // Entries are split before they are decoded, so only literal commas separate them, and an
        // encoded comma inside a type value stays in its entry.
        for (String entry : formatList.split(",")) {
            Map<String, String> format = decodeForm(entry);
            StreamInfo stream = new StreamInfo();
            stream.itag = format.get("itag");
            stream.type = format.get("type");
            stream.quality = format.get("quality");
            stream.fallbackHost = format.get("fallback_host");
            stream.streamParams = format.get("s");
            stream.signature = format.get("sig");
            stream.encrypted = stream.streamParams != null;
            stream.url = format.get("url");
            stream.title = title;
            stream.videoId = videoId;
            // Entries without a url, or with an enciphered signature, are dropped after their
            // fields are read and never reach the list.
            if (stream.url == null || stream.encrypted) {
                continue;
            }
            // A plain sig becomes the url's signature parameter unless the url already carries
            // one.
            if (stream.signature != null && !stream.url.contains("signature=")) {
                stream.url += "&signature=" + stream.signature;
            }

            // type is e.g. video/mp4; codecs="avc1.42001E, mp4a.40.2"
            String mimeType = stream.type;
            String codecs = null;
            // For the example above, codecs becomes avc1.42001E, mp4a.40.2 and mimeType becomes
            // video/mp4; a type with ";" but no codecs= keeps codecs null, and a type without ";"
            // is used whole.
            if (mimeType != null && mimeType.contains(";")) {
                int codecsAt = mimeType.indexOf("codecs=");
                if (codecsAt >= 0) {
                    codecs = mimeType.substring(codecsAt + "codecs=".length()).replace("\"", "").trim();
                }
                mimeType = mimeType.substring(0, mimeType.indexOf(';')).trim();
            }
            stream.mediatype = mimeType;
            stream.extension = extensionOf(mimeType);

            MediaStream kind;
            String label;
            if (muxed) {
                kind = MediaStream.VIDEO_AUDIO;
                label = resolutionOf(stream.quality);
            } else if (mimeType != null && mimeType.startsWith("audio")) {
                kind = MediaStream.AUDIO;
                label = "audio only";
            } else {
                kind = MediaStream.VIDEO;
                String qualityLabel = format.get("quality_label");
                label = (qualityLabel != null ? qualityLabel : format.get("size")) + ", no sound";
            }
            stream.resolution = new FormatInfo(stream.quality, label, codecs, mimeType, kind);
            streams.add(stream);
        }
    }

    /**
     * Maps a mime type to a file extension by its subtype: video/webm gives webm, video/3gpp gives
     * 3gp, video/x-flv gives flv, null gives mp4, and a type without '/' is returned whole.
     */
    private static String extensionOf(String mimeType) {
        if (mimeType == null) {
            return "mp4";
        }
        String subtype = mimeType.substring(mimeType.indexOf('/') + 1);
        if (subtype.equals("3gpp")) {
            return "3gp";
        } else if (subtype.equals("x-flv")) {
            return "flv";
        }
        return subtype;
    }

    /**
     * YouTube's quality names for the muxed formats, as resolution labels ("hd720" gives "720p").
     */
    private static String resolutionOf(String quality) {
        if (quality == null) {
            return "?";
        }
        // Names not listed are returned as they are; null gives "?".
        switch (quality) {
            case "hd1080":
                return "1080p";
            case "hd720":
                return "720p";
            case "large":
                return "480p";
            case "medium":
                return "360p";
            case "small":
                return "240p";
            case "tiny":
                return "144p";
            default:
                return quality;
        }
    }

    private static Map<String, String> decodeForm(String form) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            // Only pairs with a non-empty key before the first '=' are kept, so a value may itself
            // contain '='; URLDecoder turns '+' into a space, and a repeated key keeps its last
            // value.
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }
}
