/*
 * Supplies fixed fallback drawing parameters: left-to-right layout, a density with both density
 * and font scale set to 1, and a size taken from y1.m_2.b.a().
 */
package app.painter;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.LayoutDirection;

public final class DefaultDrawParams implements DrawParams {
    public static final Density defaultDensity;
    public static final LayoutDirection defaultLayoutDirection = LayoutDirection.Ltr;
    public static final long defaultSize;
    /**
     * Shared singleton. The getters read the static fields when they are called, so it does not
     * matter that INSTANCE is built before the static block runs.
     */
    public static final DefaultDrawParams INSTANCE = new DefaultDrawParams();

    static {
        defaultSize = y1.m_2.b.a();
        defaultDensity = DensityKt.Density(1.0f, 1.0f);
    }

    @Override
    public long getSize() {
        return defaultSize;
    }

    @Override
    public Density getDensity() {
        return defaultDensity;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return defaultLayoutDirection;
    }
}
