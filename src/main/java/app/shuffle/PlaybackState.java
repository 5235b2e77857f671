/*
 * Two playback states; allValues builds a new array on each call.
 */
package app.shuffle;

public enum PlaybackState {
    PLAYED,
    PAUSED;

    public static final PlaybackState[] allValues() {
        return new PlaybackState[]{PLAYED, PAUSED};
    }
}
