/*
 * Finds the offsets covered by a rectangle on laid-out text, line by line and run by run, using a
 * caller predicate that compares a segment's box with the rectangle. getLineRange maps the
 * rectangle's top and bottom to lines. It then scans down from the top line with searchLine in
 * start mode and up from the bottom line in end mode. searchLine loads per-character left and
 * right positions for one line and visits its directional runs. searchTrailing returns the start
 * of the first accepted segment in a run, and searchLeading returns the end of the last one.
 */
package text.layout;

import android.graphics.RectF;
import android.text.Layout;
import finder.CharOffsetFinder;
import finder.OffsetFinder;
import finder.OffsetFinderFactory;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class TextLineSearch {
    /**
     * Scans one run backward from the rectangle's far edge and returns the end offset of the first
     * segment the predicate accepts, or -1. i is the line start for position lookups, i2 and
     * offset are the line top and bottom, and f and f2 are the run's left and right.
     */
    public static final int searchLeading(RunProvider.Run run, RectF rectF, int i, int i2, int offset, float f, float f2, float[] fArr, OffsetFinder offsetFinder, Function2<? super RectF, ? super RectF, Boolean> function2) {
        int trailingOffset;
        if (!overlapsRect(rectF, f, f2)) {
            return -1;
        }
        // If the rectangle reaches past the run's far side (right for LTR, left for RTL), the scan
        // starts from the run's last character; otherwise a binary search finds the character
        // under that edge.
        if ((!run.isRtl() && rectF.right >= f2) || (run.isRtl() && rectF.left <= f)) {
            trailingOffset = run.getEnd() - 1;
        } else {
            int start = run.getStart();
            int end = run.getEnd();
            // Example: an LTR run 0..10 with rect.right between the lefts of characters 6 and 7
            // goes mid 5 (start=5), mid 7 (end=7), mid 6 (start=6), then stops with start 6.
            while (end - start > 1) {
                int offset2 = (end + start) / 2;
                float offsetLeft = getLeft(offset2, i, fArr);
                if (!run.isRtl() && offsetLeft > rectF.right) {
                    end = offset2;
                } else if (run.isRtl() && offsetLeft < rectF.left) {
                    end = offset2;
                } else {
                    start = offset2;
                }
            }
            // For RTL runs the upper bound end is taken as the candidate character.
            if (run.isRtl()) {
                start = end;
            }
            trailingOffset = start;
        }
        // The finder maps the position just past the candidate to a segment start, and that start
        // to its end. A -1 at either step, or an end at or before the run start, means no match in
        // this run.
        int edgeIdx = offsetFinder.getStartOf(trailingOffset + 1);
        if (edgeIdx == -1) {
            return -1;
        }
        int runEnd = offsetFinder.getEndOf(edgeIdx);
        if (runEnd <= run.getStart()) {
            return -1;
        }
        // Clamping to the run keeps position reads inside this run's characters.
        int b = RangesKt.coerceAtLeast(edgeIdx, run.getStart());
        int e = RangesKt.coerceAtMost(runEnd, run.getEnd());
        // The candidate box spans the full line height; its left and right are filled for each
        // segment below.
        RectF local = new RectF(0.0f, i2, 0.0f, offset);
        int offset3 = e;
        while (true) {
            // In LTR the box runs from the first character's left to the last character's right.
            // In RTL the visual order flips, so the last character supplies the left edge.
            local.left = run.isRtl() ? getLeft(offset3 - 1, i, fArr) : getLeft(b, i, fArr);
            local.right = run.isRtl() ? getRight(b, i, fArr) : getRight(offset3 - 1, i, fArr);
            if (function2.invoke(local, rectF).booleanValue()) {
                return offset3;
            }
            // On a miss the scan steps to the previous segment's end, and it stops once that end
            // reaches the run start.
            offset3 = offsetFinder.getPreviousEnd(offset3);
            if (offset3 == -1 || offset3 <= run.getStart()) {
                return -1;
            }
            b = RangesKt.coerceAtLeast(offsetFinder.getStartOf(offset3), run.getStart());
        }
    }

    /**
     * Mirror of searchLeading: scans a run forward from the rectangle's near edge and returns the
     * start offset of the first segment the predicate accepts, or -1.
     */
    public static final int searchTrailing(RunProvider.Run run, RectF rectF, int i, int i2, int offset, float f, float f2, float[] fArr, OffsetFinder offsetFinder, Function2<? super RectF, ? super RectF, Boolean> function2) {
        int edgeIdx;
        if (!overlapsRect(rectF, f, f2)) {
            return -1;
        }
        if ((!run.isRtl() && rectF.left <= f) || (run.isRtl() && rectF.right >= f2)) {
            edgeIdx = run.getStart();
        } else {
            int start = run.getStart();
            int end = run.getEnd();
            while (end - start > 1) {
                int offset2 = (end + start) / 2;
                float offsetLeft = getLeft(offset2, i, fArr);
                if (!run.isRtl() && offsetLeft > rectF.left) {
                    end = offset2;
                } else if (run.isRtl() && offsetLeft < rectF.right) {
                    end = offset2;
                } else {
                    start = offset2;
                }
            }
            if (run.isRtl()) {
                start = end;
            }
            edgeIdx = start;
        }
        // The candidate is turned into a segment end and back into its start. A segment starting
        // at or after the run end lies outside this run.
        int offsetEnd = offsetFinder.getEndOf(edgeIdx);
        if (offsetEnd == -1) {
            return -1;
        }
        int offsetStart = offsetFinder.getStartOf(offsetEnd);
        if (offsetStart >= run.getEnd()) {
            return -1;
        }
        int b = RangesKt.coerceAtLeast(offsetStart, run.getStart());
        int e = RangesKt.coerceAtMost(offsetEnd, run.getEnd());
        RectF local = new RectF(0.0f, i2, 0.0f, offset);
        int offset3 = b;
        while (true) {
            local.left = run.isRtl() ? getLeft(e - 1, i, fArr) : getLeft(offset3, i, fArr);
            local.right = run.isRtl() ? getRight(offset3, i, fArr) : getRight(e - 1, i, fArr);
            if (function2.invoke(local, rectF).booleanValue()) {
                return offset3;
            }
            // On a miss the scan moves to the next segment's start, and reaching the run end stops
            // it.
            offset3 = nextStartOf(offsetFinder, offset3);
            if (offset3 == -1 || offset3 >= run.getEnd()) {
                return -1;
            }
            e = RangesKt.coerceAtMost(offsetFinder.getEndOf(offset3), run.getEnd());
        }
    }

    /**
     * Searches one line, returning searchTrailing's result when z is true and searchLeading's
     * otherwise. An empty line or a line with no matching run gives -1.
     */
    public static final int searchLine(LayoutMetrics layoutMetrics, Layout layout, RunProvider runProvider, int i, RectF rectF, OffsetFinder offsetFinder, Function2<? super RectF, ? super RectF, Boolean> function2, boolean z) {
        IntProgression intProgression;
        int lineTop = layout.getLineTop(i);
        int lineBottom = layout.getLineBottom(i);
        int lineStart = layout.getLineStart(i);
        int lineEnd = layout.getLineEnd(i);
        if (lineStart == lineEnd) {
            return -1;
        }
        // Two floats per character, left at 2k and right at 2k+1 for character lineStart+k; a
        // 5-character line needs 10 floats.
        float[] fArr = new float[(lineEnd - lineStart) * 2];
        layoutMetrics.fillPositions(i, fArr);
        RunProvider.Run[] runs = runProvider.getRuns(i);
        // Runs are visited first to last when searching the start, last to first otherwise
        if (z) {
            intProgression = ArraysKt.getIndices(runs);
        } else {
            intProgression = RangesKt.downTo(ArraysKt.getLastIndex(runs), 0);
        }
        int first = intProgression.getFirst();
        int last = intProgression.getLast();
        int step = intProgression.getStep();
        // The progression is non-empty only when first and last agree with the sign of step. The
        // loop exits after visiting last.
        if ((step > 0 && first <= last) || (step < 0 && last <= first)) {
            while (true) {
                RunProvider.Run run = runs[first];
                // The run's left edge comes from its first character in LTR and its last in RTL,
                // and the right edge argument mirrors this.
                float left = run.isRtl() ? getLeft(run.getEnd() - 1, lineStart, fArr) : getLeft(run.getStart(), lineStart, fArr);
                int search = z ? searchTrailing(run, rectF, lineStart, lineTop, lineBottom, left, run.isRtl() ? getRight(run.getStart(), lineStart, fArr) : getRight(run.getEnd() - 1, lineStart, fArr), fArr, offsetFinder, function2) : searchLeading(run, rectF, lineStart, lineTop, lineBottom, left, run.isRtl() ? getRight(run.getStart(), lineStart, fArr) : getRight(run.getEnd() - 1, lineStart, fArr), fArr, offsetFinder, function2);
                // The first run that yields a match wins, so runs earlier in visiting order take
                // precedence.
                if (search >= 0) {
                    return search;
                }
                if (first == last) {
                    return -1;
                }
                first += step;
            }
        }
        return -1;
    }

    public static final float getLeft(int idx, int start, float[] positions) {
        // Converts an absolute offset to a slot in the line's array; idx 12 on a line starting at
        // 10 reads positions[4], and getRight reads positions[5].
        return positions[(idx - start) * 2];
    }

    public static final float getRight(int idx, int start, float[] positions) {
        return positions[((idx - start) * 2) + 1];
    }

    /**
     * Returns the start of the segment that follows the one containing offset, or -1 if there is none.
     */
    private static int nextStartOf(OffsetFinder offsetFinder, int offset) {
        int end = offsetFinder.getEndOf(offset);
        if (end == -1) {
            return -1;
        }
        // The current segment's end is passed back to getEndOf to reach the following segment,
        // whose start is then returned.
        int nextEnd = offsetFinder.getEndOf(end);
        if (nextEnd == -1) {
            return -1;
        }
        return offsetFinder.getStartOf(nextEnd);
    }

    public static final boolean overlapsRect(RectF rectF, float left, float right) {
        // The test is inclusive: a span whose right equals rectF.left still counts as overlapping.
        return right >= rectF.left && left <= rectF.right;
    }

    /**
     * Returns {start, end} of the matched text. It returns null when the rectangle lies below the
     * last line or above the first, or when no line between them matches.
     */
    public static final int[] getLineRange(LayoutMetrics layoutMetrics, Layout layout, RunProvider runProvider, RectF rectF, int segmentation, Function2<? super RectF, ? super RectF, Boolean> function2) {
        OffsetFinder offsetFinder;
        if (segmentation == 1) {
            offsetFinder = new CharOffsetFinder(layoutMetrics.getText(), layoutMetrics.getOffsetMap());
        } else {
            offsetFinder = OffsetFinderFactory.create(layoutMetrics.getText(), layoutMetrics.getBoundaryIterator());
        }
        int lineForVertical = layout.getLineForVertical((int) rectF.top);
        // When the top falls below the bottom of the line getLineForVertical found, the search
        // starts on the next line; past the last line there is nothing to find.
        if (rectF.top > layoutMetrics.getLineBottom(lineForVertical)) {
            lineForVertical++;
            if (lineForVertical >= layoutMetrics.getLineCount()) {
                return null;
            }
        }
        int lineForVertical2 = layout.getLineForVertical((int) rectF.bottom);
        if (lineForVertical2 == 0 && rectF.bottom < layoutMetrics.getLineTop(0)) {
            return null;
        }
        int searchLine = searchLine(layoutMetrics, layout, runProvider, lineForVertical, rectF, offsetFinder, function2, true);
        int i = lineForVertical;
        // The scan moves down until a line yields a start, and afterwards i holds that line.
        while (searchLine == -1 && i < lineForVertical2) {
            i++;
            searchLine = searchLine(layoutMetrics, layout, runProvider, i, rectF, offsetFinder, function2, true);
        }
        if (searchLine == -1) {
            return null;
        }
        int searchLine2 = searchLine(layoutMetrics, layout, runProvider, lineForVertical2, rectF, offsetFinder, function2, false);
        int i2 = lineForVertical2;
        // The upward scan never goes above line i, so the end is never looked for before the line
        // where the start was found.
        while (searchLine2 == -1 && i < i2) {
            i2--;
            searchLine2 = searchLine(layoutMetrics, layout, runProvider, i2, rectF, offsetFinder, function2, false);
        }
        if (searchLine2 == -1) {
            return null;
        }
        // The start is moved one forward and the end one back before the finder maps them to
        // segment boundaries; a start of 4 is looked up as getStartOf(5).
        return new int[]{offsetFinder.getStartOf(searchLine + 1), offsetFinder.getEndOf(searchLine2 - 1)};
    }
}
