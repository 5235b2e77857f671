/*
 * Supplies an empty selection callback for the Default small chip, shared through one companion
 * instance.
 */
package demo.chips

import kotlin.jvm.internal.Lambda

class DefaultSmallOnClickLambda : Lambda<Unit>(1), Function1<Boolean, Unit> {
    companion object {
        val instance = DefaultSmallOnClickLambda()
    }

    override fun invoke(toggled: Boolean) {
        // The demo chip ignores toggles.
    }
}
