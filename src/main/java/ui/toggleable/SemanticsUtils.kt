/*
 * Adds a semantics block whose only action is calling W on its receiver.
 */
package ui.toggleable

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import y2.W

fun Modifier.clearAndSetSemantics(): Modifier {
    return this.semantics { W() }
}
