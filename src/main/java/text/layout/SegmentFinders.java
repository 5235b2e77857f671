/*
 * Casts an untyped object to android.text.SegmentFinder; a non-matching object raises
 * ClassCastException.
 */
package text.layout;

import android.text.SegmentFinder;

public final class SegmentFinders {
    public static SegmentFinder asSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }
}
