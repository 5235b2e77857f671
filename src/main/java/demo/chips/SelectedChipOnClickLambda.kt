/*
 * Supplies an empty selection callback for the selected medium Plain chip, shared through one
 * companion instance.
 */
package demo.chips

import kotlin.jvm.internal.Lambda

class SelectedChipOnClickLambda : Lambda<Unit>(1), Function1<Boolean, Unit> {
    companion object {
        val instance = SelectedChipOnClickLambda()
    }

    override fun invoke(toggled: Boolean) {
        // The demo chip ignores toggles.
    }
}
