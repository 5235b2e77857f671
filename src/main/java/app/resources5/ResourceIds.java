/*
 * Integer resource identifiers as constants; one is assigned in the static initializer instead of
 * inline.
 */
package app.resources5;

public final class ResourceIds {

    public static final int folder_content_label;

    public static final int ftv_player_highlight_plurals = 2131886083;

    public static final int mtrl_badge_content_description = 2131886084;

    static {
        folder_content_label = 2131886082;
    }
}
