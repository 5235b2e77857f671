/*
 * Lists four content categories, and getAllValues returns a new array of them in declaration
 * order.
 */
package content2;

public enum ContentType {
    JT,
    MAGAZINE,
    SHOW,
    UNKNOWN;

    ContentType() {
    }

    public static final ContentType[] getAllValues() {
        return new ContentType[]{JT, MAGAZINE, SHOW, UNKNOWN};
    }
}
