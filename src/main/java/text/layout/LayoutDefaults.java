/*
 * Holds fixed fallback settings for text layout: normal alignment, the first-strong direction
 * heuristic that defaults to left-to-right, and a limit of eight lines. The static initializer
 * sets them once. Alignment and direction also have instance getters.
 */
package text.layout;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public final class LayoutDefaults {
    public static final Layout.Alignment defaultAlignment;
    public static final TextDirectionHeuristic defaultDirection;
    public static final int defaultMaxLines;
    public static final LayoutDefaults instance = new LayoutDefaults();

    static {
        defaultAlignment = Layout.Alignment.ALIGN_NORMAL;
        defaultDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        defaultMaxLines = 8;
    }

    public final Layout.Alignment getDefaultAlignment() {
        return defaultAlignment;
    }

    public final TextDirectionHeuristic getDefaultTextDirection() {
        return defaultDirection;
    }
}
