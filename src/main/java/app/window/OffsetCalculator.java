/*
 * Computes a popup's offset, as a long, from its anchor bounds, window size, content size and
 * layout direction.
 */
package app.window;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

public interface OffsetCalculator {
    long computeOffset(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize);
}
