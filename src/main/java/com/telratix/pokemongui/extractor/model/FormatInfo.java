/*
 * Holds the quality, resolution label, codec string, MIME type and MediaStream of one format. The
 * constructor assigns all five public fields unchanged, and StreamInfo.getDisplayName reads
 * resolutionLabel.
 */
package com.telratix.pokemongui.extractor.model;

/**
 * Class for storing a YouTube format.
 */

public class FormatInfo {

    public String quality;
    public String resolutionLabel;
    public String codecs;
    public String mimeType;
    public com.telratix.pokemongui.extractor.MediaStream stream;

    public FormatInfo(String quality, String resolutionLabel, String codecs, String mimeType, com.telratix.pokemongui.extractor.MediaStream stream) {
        this.quality = quality;
        this.resolutionLabel = resolutionLabel;
        this.codecs = codecs;
        this.mimeType = mimeType;
        this.stream = stream;
    }
}
