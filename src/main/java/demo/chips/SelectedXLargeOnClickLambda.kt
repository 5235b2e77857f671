/*
 * Supplies an empty selection callback for the selected XLarge Live chip, shared through one
 * companion instance.
 */
package demo.chips

import kotlin.jvm.internal.Lambda

class SelectedXLargeOnClickLambda : Lambda<Unit>(1), Function1<Boolean, Unit> {
    companion object {
        val instance = SelectedXLargeOnClickLambda()
    }

    override fun invoke(toggled: Boolean) {
        // The demo chip ignores toggles.
    }
}
