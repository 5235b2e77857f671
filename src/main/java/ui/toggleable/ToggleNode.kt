/*
 * A clickable node that tracks a checked flag and hands it to l0 on the semantics receiver. Unlike
 * ToggleCallbackNode, the click runs the caller's onClick unchanged and passes it no new value.
 * The fourth argument to AbstractClickableNode and W2 is always null.
 */
package ui.toggleable

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.mutator.r0_2
import y2.l0

class ToggleNode(
    checked: Boolean,
    interactionSource: MutableInteractionSource,
    indication: r0_2?,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit
) : AbstractClickableNode(
    interactionSource,
    indication,
    enabled,
    null,
    role,
    onClick
) {
    private var checked: Boolean = checked

    override fun I2(x: SemanticsPropertyReceiver) {
        return x.l0(checked)
    }

    fun update(
        checked: Boolean,
        interactionSource: MutableInteractionSource,
        indication: r0_2?,
        enabled: Boolean,
        role: Role?,
        onClick: () -> Unit
    ) {
        // Semantics are invalidated only when checked changes, so an update with the same value
        // leaves them alone; onClick and the other arguments still go to W2 each time.
        if (this.checked != checked) {
            this.checked = checked
            invalidateSemantics()
        }
        super.W2(
            interactionSource,
            indication,
            enabled,
            null,
            role,
            onClick
        )
    }
}
