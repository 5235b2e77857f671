/*
 * Resolves an int offset from i, i2, i3 and the flag z by choosing among four cases in
 * resolveOffset. The small helpers each flip z or negate a difference, and resolveOffset$default
 * defaults z to true.
 */
package app.layout;

public final class SwipeOffsets {
    public static int resolveOffset$default(int i, int i2, int i3, boolean z, int i4, Object obj) {
        // Bit 8 of the mask marks z as omitted, which makes it true.
        if ((i4 & 8) != 0) {
            z = true;
        }
        return resolveOffset(i, i2, i3, z);
    }

    public static final int endOffset(int i, int i2, boolean z) {
        if (z) {
            return i;
        }
        return i - i2;
    }

    public static final boolean isWithinEnd(int i, int i2, int i3, boolean z) {
        if (z) {
            return i2 <= i;
        }
        return i3 - i2 > i;
    }

    public static final int mirroredEnd(int i, int i2, boolean z) {
        return endOffset(i, i2, !z);
    }

    public static final int mirroredOffset(int i, int i2, boolean z) {
        return startOffset(i, i2, !z);
    }

    public static final int resolveOffset(int i, int i2, int i3, boolean z) {
        // Cases are tried in order. Example with z true and i3 = 100: i2 = 30, i = 10 gives 10
        // because 70 > 10. With i = 80 it gives 80 - 30 = 50. With i2 = 60, i = 50 both checks
        // fail and the result is 100 - 60 = 40.
        return i2 >= i3 ? startOffset(i2, i3, z) : isWithinStart(i, i2, i3, z) ? endOffset(i, i2, z) : isWithinEnd(i, i2, i3, z) ? mirroredEnd(i, i2, z) : mirroredOffset(i2, i3, z);
    }

    public static final int startOffset(int i, int i2, boolean z) {
        return z ? 0 : i2 - i;
    }

    public static final boolean isWithinStart(int i, int i2, int i3, boolean z) {
        return isWithinEnd(i, i2, i3, !z);
    }
}
