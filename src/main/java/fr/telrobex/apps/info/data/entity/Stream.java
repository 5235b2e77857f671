package fr.telrobex.apps.info.data.entity;

import md.p_2;
import md.u_2;

/**
 * Holds url, type and format as plain strings. Each stays null until its setter runs.
 */
@p_2(ignoreUnknown = true)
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
     * The fields use an m prefix, while the annotation names stay "url", "type" and "format".
     */
    @u_2("url")
    public void setURL(String URL) {
        this.mURL = URL;
    }

    public String getType() {
        return mType;
    }

    @u_2("type")
    public void setType(String type) {
        this.mType = type;
    }

    public String getFormat() {
        return mFormat;
    }

    @u_2("format")
    public void setFormat(String format) {
        this.mFormat = format;
    }
    //</editor-fold>
}
