/*
 * Provides three fixed BorderStrokes presets, small, medium and large, as shared static constants
 * whose getters return those same objects.
 */
package cardevent;

import o3.h_2;

public final class ButtonSizes {
    /**
     * Singleton for reaching the getters; since the presets are static, every caller shares them.
     */
    public static final ButtonSizes INSTANCE = new ButtonSizes();

    /**
     * Each preset passes eight numbers through h_2.m plus a trailing null; no position shrinks
     * from small to medium to large.
     */
    public static final BorderStrokes small = new BorderStrokes(
        h_2.m(235),
        h_2.m(278),
        h_2.m(12),
        h_2.m(211),
        h_2.m(119),
        h_2.m(28),
        h_2.m(16),
        h_2.m(8),
        null
    );

    public static final BorderStrokes medium = new BorderStrokes(
        h_2.m(250),
        h_2.m(304),
        h_2.m(12),
        h_2.m(226),
        h_2.m(127),
        h_2.m(28),
        h_2.m(20),
        h_2.m(12),
        null
    );

    public static final BorderStrokes large = new BorderStrokes(
        h_2.m(307),
        h_2.m(351),
        h_2.m(16),
        h_2.m(283),
        h_2.m(160),
        h_2.m(36),
        h_2.m(20),
        h_2.m(12),
        null
    );

    public final BorderStrokes getSmall() {
        return small;
    }

    public final BorderStrokes getLarge() {
        return large;
    }

    public final BorderStrokes getMedium() {
        return medium;
    }
}
