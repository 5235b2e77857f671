/*
 * Asks the platform Layout for the text range inside a rectangle, with a caller predicate deciding
 * which segments count. Segmentation 1 builds a character-level finder from the text and its
 * offset map. Any other value builds a finder from the layout's boundary iterator, after
 * BorderStrokes.ensureLoaded() has run.
 */
package text.layout;

import android.graphics.RectF;
import android.text.SegmentFinder;
import finder.CharOffsetFinder;
import finder.SegmentFinderFactory;
import kotlin.jvm.functions.Function2;

public final class SegmentRangeFinder {
    public static final SegmentRangeFinder instance = new SegmentRangeFinder();

    public static final boolean invokePredicate(Function2 function2, RectF rectF, RectF rectF2) {
        return ((Boolean) function2.invoke(rectF, rectF2)).booleanValue();
    }

    public final int[] getRangeForRect2(LayoutMetrics layoutMetrics, RectF rectF, int segmentation, Function2<? super RectF, ? super RectF, Boolean> predicate) {
        SegmentFinder segmentFinderCreate;
        if (segmentation == 1) {
            segmentFinderCreate = SegmentFinderFactory.instance.create(new CharOffsetFinder(layoutMetrics.getText(), layoutMetrics.getOffsetMap()));
        } else {
            BorderStrokes.ensureLoaded();
            segmentFinderCreate = SegmentFinders.asSegmentFinder(PlatformSegmentFinders.create(layoutMetrics.getText(), layoutMetrics.getBoundaryIterator()));
        }
        // The Kotlin predicate is adapted into a lambda that unboxes its Boolean. The result is
        // whatever Layout.getRangeForRect returns, which is null when no range matches.
        return layoutMetrics.getLayout().getRangeForRect(rectF, segmentFinderCreate, (left, right) -> {
            return invokePredicate(predicate, left, right);
        });
    }
}
