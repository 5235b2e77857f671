package app.window;

import o3.p_2;
import o3.t_2;

public interface OffsetCalculator {
    /**
     * Computes an offset from the anchor bounds, window size, layout direction and content size.
     */
    long computeOffset(p_2 anchorBounds, long windowSize, t_2 layoutDirection, long popupContentSize);
}
