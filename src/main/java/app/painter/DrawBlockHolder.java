/*
 * Wraps a draw callback so it can be replaced and passed around as one object.
 */
package app.painter;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawBlockHolder {
    public Function1<? super ContentDrawScope, Unit> block;

    public DrawBlockHolder(Function1<? super ContentDrawScope, Unit> block) {
        this.block = block;
    }

    public final Function1<ContentDrawScope, Unit> getBlock() {
        // This cast to the narrower generic type is unchecked, and erasure means nothing is
        // checked at runtime.
        return (Function1<ContentDrawScope, Unit>) this.block;
    }
}
