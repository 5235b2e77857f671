/*
 * Holds the state for one drawing pass: the current draw-callback holder, the scope being drawn
 * into, the drawing parameters and a supplier of a GraphicsContext. It implements Density by
 * forwarding density and font scale to the current DrawParams. Size, density and layout direction
 * therefore all follow whatever setParams last installed.
 */
package app.painter;

import androidx.compose.ui.graphics.GraphicsContext;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawContext implements Density {
    public DrawBlockHolder drawHolder;
    public ContentDrawScope drawScope;
    /**
     * Starts as the shared default so the getters work before setParams is called. If null is
     * stored here, every getter throws NullPointerException.
     */
    public DrawParams params = DefaultDrawParams.INSTANCE;
    public Function0<? extends GraphicsContext> graphicsContextProvider;

    public final void setDrawHolder(DrawBlockHolder drawBlockHolder) {
        this.drawHolder = drawBlockHolder;
    }

    public final void setGraphicsContextProvider(Function0<? extends GraphicsContext> provider) {
        this.graphicsContextProvider = provider;
    }

    public final DrawBlockHolder getDrawHolder() {
        return this.drawHolder;
    }

    public final long getSize() {
        return this.params.getSize();
    }

    @Override
    public float getDensity() {
        return this.params.getDensity().getDensity();
    }

    public final LayoutDirection getLayoutDirection() {
        return this.params.getLayoutDirection();
    }

    /**
     * Each call stores a fresh holder and returns it, so a holder handed out earlier keeps its old
     * block.
     */
    public final DrawBlockHolder updateDrawBlock(Function1<? super ContentDrawScope, Unit> block) {
        DrawBlockHolder drawBlockHolder = new DrawBlockHolder(block);
        this.drawHolder = drawBlockHolder;
        return drawBlockHolder;
    }

    public final void setParams(DrawParams drawParams) {
        this.params = drawParams;
    }

    @Override
    public float getFontScale() {
        return this.params.getDensity().getFontScale();
    }

    public final void setDrawScope(ContentDrawScope drawScope) {
        this.drawScope = drawScope;
    }
}
