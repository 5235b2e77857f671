/*
 * Enumerates analytics event property names, each constant carrying the string key written into
 * event maps, such as the feature and click keys used by the consent click actions. allParams
 * returns a new array of all constants on each call.
 */
package tracking;

public enum AnalyticsParam {
    ZONE("zone"),
    FEATURE("feature"),
    CONTENT_TITLE("content_title"),
    CLICK("click"),
    CONTENT_TYPE("content_type"),
    THEMATIC("thematic"),
    /**
     * The key differs from the constant's name, so map entries must be built from key and not from
     * name().
     */
    FOLDER("dossier"),
    SUB_THEMATIC("sub_thematic"),
    CONTENT_SOURCE("content_source"),
    CONTENT_ID("content_id"),
    CONTENT_DIFFUSION_DATE("content_diffusion_date"),
    TAG("tag"),
    PROGRAM("program"),
    PROGRAM_ID("program_id"),
    CHANNEL("channel"),
    COMPONENTS("components"),
    NUMBER_OF_COMPONENTS("number_of_components"),
    SEARCH_TYPE("search_type"),
    CITY("city"),
    PAGE_STATE("page_state"),
    NOTIFICATION_ON("notifications_on"),
    NOTIFICATION_OFF("notifications_off"),
    ISE_KEYWORD("ise_keyword"),
    ISE_RESULT("ise_result"),
    POSITION("position"),
    TOGGLE_STATUS("toggle_status"),
    TOGGLE_NAME("toggle_name");

    public final String key;

    AnalyticsParam(String s) {
        key = s;
    }

    public final String getKey() {
        return key;
    }

    public static final AnalyticsParam[] allParams() {
        return AnalyticsParam.values();
    }
}
