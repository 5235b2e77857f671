/*
 * Modifier node that runs a custom draw callback and then draws the wrapped content on top.
 */
package app.painter;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.DrawModifierNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawWithContentNode extends Modifier.Node implements DrawModifierNode {
    public Function1<? super DrawScope, Unit> onDraw;

    public DrawWithContentNode(Function1<? super DrawScope, Unit> onDraw) {
        this.onDraw = onDraw;
    }

    @Override
    public void draw(ContentDrawScope contentDrawScope) {
        // The callback runs before the content, so whatever it paints ends up underneath. Swapping
        // these two lines would cover the content instead.
        this.onDraw.invoke(contentDrawScope);
        contentDrawScope.drawContent();
    }

    public final void setOnDraw(Function1<? super DrawScope, Unit> onDraw) {
        this.onDraw = onDraw;
    }
}
