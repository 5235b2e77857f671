/*
 * Size, density and layout direction that a drawing pass reads.
 */
package app.painter;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface DrawParams {
    long getSize();

    Density getDensity();

    LayoutDirection getLayoutDirection();
}
