package tracking;

/**
 * Maps each kind of analytics event (click, screen impression, page display) to its event name
 * string.
 */
public enum EventType {
    CLICK("click.action"),
    SCREEN("publisher.impression"),
    PAGE_DISPLAY("page.display");

    public final String key;

    EventType(String s) {
        key = s;
    }

    public final String getKey() {
        return key;
    }

    public static final EventType[] allTypes() {
        return EventType.values();
    }
}
