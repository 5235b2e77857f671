/*
 * A clickable node that also publishes a three-way ToggleableState to accessibility semantics.
 * Click handling comes from AbstractClickableNode, which always receives null as its fourth
 * argument here. This class only keeps the state and republishes it when update brings a different
 * value.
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

class RoleNode(
    state: ToggleableState,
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
    private var state: ToggleableState = state

    /**
     * Writes the stored state into the semantics receiver as its toggleable state.
     */
    override fun I2(x: SemanticsPropertyReceiver) {
        x.toggleableState = this.state
    }

    fun update(
        state: ToggleableState,
        interactionSource: MutableInteractionSource,
        indication: r0_2?,
        enabled: Boolean,
        role: Role?,
        onClick: () -> Unit
    ) {
        // Semantics are invalidated only when the state actually changes; the remaining arguments
        // are handed to W2 on every call.
        if (this.state != state) {
            this.state = state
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
