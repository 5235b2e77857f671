/*
 * Reads a dimension attribute as whole pixels and converts the fallback with the array's display
 * metrics. The cast truncates, so 1.5 at density 3 gives 4.5 and then 4 pixels.
 */
package app.resources;

import android.content.res.TypedArray;
import android.util.TypedValue;

public final class TypedArrayUtils {
    public static final float dimensionOrDefault(TypedArray typedArray, int index, float defaultDp) {
        // A null array gives 0 rather than the converted default.
        if (typedArray == null) {
            return 0.0f;
        }
        // The default is given in dp.
        return typedArray.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultDp, typedArray.getResources().getDisplayMetrics()));
    }
}
