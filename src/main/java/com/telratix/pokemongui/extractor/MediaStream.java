package com.telratix.pokemongui.extractor;

/**
 * What a YouTube format carries: both picture and sound (the formats of
 * url_encoded_fmt_stream_map), or only one of them (the adaptive formats).
 */
public enum MediaStream {
    VIDEO_AUDIO,
    VIDEO,
    AUDIO
}
