/*
 * Page lifecycle states; allValues returns a fresh array each call, in declaration order.
 */
package app.shuffle;

public enum ShufflePageState {
    LOADING,
    SHOWN,
    STARTED,
    HIDDEN;

    public static final ShufflePageState[] allValues() {
        return new ShufflePageState[]{LOADING, SHOWN, STARTED, HIDDEN};
    }
}
