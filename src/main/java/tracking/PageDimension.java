/*
 * Names page-level analytics dimensions by their key strings. ALL carries the key * rather than a
 * dimension name.
 */
package tracking;

public enum PageDimension {
    SITE("site"),
    USER_ID("user_id"),
    PAGE("page"),
    PAGE_TYPE("page_type"),
    ORIGIN_PAGE("origin_page"),
    ORIGIN_PAGE_TYPE("origin_page_type"),
    VISITOR_LOGIN_STATUS("visitor_login_status"),
    ALL("*");

    public final String key;

    PageDimension(String s) {
        key = s;
    }

    public final String getKey() {
        return key;
    }

    public static final PageDimension[] allDimensions() {
        return PageDimension.values();
    }
}
