/*
 * Draw modifier node that also exposes a reset operation.
 */
package app.painter;

import androidx.compose.ui.node.DrawModifierNode;

public interface ResettableNode extends DrawModifierNode {
    void reset();
}
