/*
 * Modifier node whose drawing consists entirely of the stored callback.
 */
package app.painter;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawOnlyNode extends Modifier.Node implements DrawModifierNode {
    public Function1<? super ContentDrawScope, Unit> onDraw;

    public DrawOnlyNode(Function1<? super ContentDrawScope, Unit> onDraw) {
        this.onDraw = onDraw;
    }

    @Override
    public void draw(ContentDrawScope contentDrawScope) {
        this.onDraw.invoke(contentDrawScope);
    }

    /**
     * Only swaps the reference; the new callback takes effect on the next draw call.
     */
    public final void setOnDraw(Function1<? super ContentDrawScope, Unit> onDraw) {
        this.onDraw = onDraw;
    }
}
