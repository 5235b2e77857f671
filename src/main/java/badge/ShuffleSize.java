/*
 * Four sizes from XLARGE to SMALL; all() returns a new array on each call.
 */
package badge;

/**
 * Shuffle sizes.
 */
public enum ShuffleSize {
    XLARGE,
    LARGE,
    MEDIUM,
    SMALL;

    public static final ShuffleSize[] all() {
        return new ShuffleSize[]{XLARGE, LARGE, MEDIUM, SMALL};
    }
}
