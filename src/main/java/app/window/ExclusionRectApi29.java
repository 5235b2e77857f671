package app.window;

import android.graphics.Rect;
import android.view.View;

import s60.r_2;

public final class ExclusionRectApi29 extends ExclusionRectHelper {
    /* Excludes the whole width x height area from system gestures. */
    @Override
    public void setExclusionRect(View view, int width, int height) {
        // Each call replaces earlier rects with one anchored at the view's top-left corner.
        view.setSystemGestureExclusionRects(r_2.s(new Rect[]{new Rect(0, 0, width, height)}));
    }
}
