/*
 * Holds one media stream description that Jackson fills from the "url", "type" and "format" keys
 * into three strings, ignoring unknown keys. Values are stored exactly as received, without
 * checks, so any of them stays null when its key is absent.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Stream {
    //<editor-fold desc="Constants">
    //===========================================================
    // Constants
    //===========================================================

    private static final String TAG = Stream.class.getSimpleName();
    //</editor-fold>

    //<editor-fold desc="Fields">
    //===========================================================
    // Fields
    //===========================================================

    private String mURL;
    private String mType;
    private String mFormat;
    //</editor-fold>

    //<editor-fold desc="Getters/Setters">
    //===========================================================
    // Getters/Setters
    //===========================================================

    public String getURL() {
        return mURL;
    }

    /**
     * The JSON key is "url" while the field is mURL, and this annotation binds them despite the
     * prefix.
     */
    @JsonProperty("url")
    public void setURL(String URL) {
        this.mURL = URL;
    }

    public String getType() {
        return mType;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.mType = type;
    }

    public String getFormat() {
        return mFormat;
    }

    @JsonProperty("format")
    public void setFormat(String format) {
        this.mFormat = format;
    }
    //</editor-fold>
}
