package demo.chips

import kotlin.jvm.internal.Lambda

/** Toggle callback that ignores the new state. */
object NoOpBooleanCallback8 : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * Ignores checked, so the chip's toggle leaves state unchanged.
     */
    override fun invoke(checked: Boolean) {}
}
