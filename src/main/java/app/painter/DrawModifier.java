/*
 * Modifier element type that draws itself into a ContentDrawScope.
 */
package app.painter;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public interface DrawModifier extends Modifier.Element {
    void draw(ContentDrawScope contentDrawScope);
}
