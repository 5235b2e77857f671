/*
 * A clickable node for a two-state control. Clicks report the negation of the current checked flag
 * to onCheckedChange, and semantics publish that flag as a ToggleableState. The update method
 * swaps in a new flag and callback, and it passes a lambda built once per node to W2.
 */
package ui.toggleable

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import app.mutator.r0_2

class ToggleCallbackNode(
    checked: Boolean,
    interactionSource: MutableInteractionSource,
    indication: r0_2?,
    enabled: Boolean,
    role: Role?,
    onCheckedChange: (Boolean) -> Unit
) : AbstractClickableNode(
    interactionSource,
    indication,
    enabled,
    null,
    role,
    { onCheckedChange(!checked) }
) {
    private var checked: Boolean = checked
    private var onCheckedChange: (Boolean) -> Unit = onCheckedChange
    // Reads both fields when invoked, not when created, so after updates it negates the latest
    // checked value and calls the latest callback without being rebuilt.
    private val toggleAction: () -> Unit = { this.onCheckedChange(!this.checked) }

    override fun I2(x: SemanticsPropertyReceiver) {
        // ToggleableState(true) is On and ToggleableState(false) is Off.
        x.toggleableState = ToggleableState(checked)
    }

    fun update(
        checked: Boolean,
        interactionSource: MutableInteractionSource,
        indication: r0_2?,
        enabled: Boolean,
        role: Role?,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // Example: if checked goes from false to true, semantics are invalidated and a later click
        // through toggleAction calls onCheckedChange(false).
        if (this.checked != checked) {
            this.checked = checked
            invalidateSemantics()
        }
        // The callback is replaced on every call without invalidating semantics, since semantics
        // depend only on checked.
        this.onCheckedChange = onCheckedChange
        super.W2(
            interactionSource,
            indication,
            enabled,
            null,
            role,
            toggleAction
        )
    }
}
