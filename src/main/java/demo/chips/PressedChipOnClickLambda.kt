/*
 * Supplies an empty selection callback for the pressed medium Plain chip, shared through one
 * companion instance.
 */
package demo.chips

import kotlin.jvm.internal.Lambda

class PressedChipOnClickLambda : Lambda<Unit>(1), Function1<Boolean, Unit> {
    companion object {
        val instance = PressedChipOnClickLambda()
    }

    override fun invoke(toggled: Boolean) {
        // The demo chip ignores toggles.
    }
}
