/*
 * Thin pass-through wrappers over Canvas drawing calls. Each method forwards its arguments
 * unchanged to the matching Canvas method: one draws a run of glyphs in a given font, and the
 * other two draw a nine-patch into an integer or float destination rectangle.
 */
package text.layout;

import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;

public final class CanvasDrawer {
    public static final CanvasDrawer instance = new CanvasDrawer();

    /**
     * Canvas.drawGlyphs reads one glyph id per glyph from gids and an x, y pair per glyph from
     * positions, each starting at its own offset.
     */
    public final void drawGlyphs(Canvas c, int[] gids, int gidsOffset, float[] positions, int positionsOffset, int glyphCount, Font font, Paint paint) {
        c.drawGlyphs(gids, gidsOffset, positions, positionsOffset, glyphCount, font, paint);
    }

    public final void drawNinePatch(Canvas c, NinePatch ninePatch, Rect dst, Paint paint) {
        c.drawPatch(ninePatch, dst, paint);
    }

    public final void drawNinePatchF(Canvas c, NinePatch ninePatch, RectF dstF, Paint paint) {
        c.drawPatch(ninePatch, dstF, paint);
    }
}
