/*
 * Associates each headline content constant with a fixed string that getType returns; for example,
 * SHUFFLE yields carrousel_shuffle.
 */
package fr.telrobex.info.data.model.home;

public enum HeadlineContentType {
    HIGHLIGHT("incontournable"),
    SHUFFLE("carrousel_shuffle"),
    LATEST_VIDEOS("carrousel_video"),
    VRAC("articles"),
    EDITORIAL("carrousel_dont_miss"),
    UNKNOWN("unkown");

    private final String type;

    private HeadlineContentType(String str) {
        this.type = str;
    }

    public final String getType() {
        return this.type;
    }
}
