/*
 * Supplies an empty selection callback for the Default XLarge Live chip, shared through one
 * companion instance.
 */
package demo.chips

import kotlin.jvm.internal.Lambda

class DefaultXLargeOnClickLambda : Lambda<Unit>(1), Function1<Boolean, Unit> {
    companion object {
        val instance = DefaultXLargeOnClickLambda()
    }

    override fun invoke(toggled: Boolean) {
        // The demo chip ignores toggles.
    }
}
