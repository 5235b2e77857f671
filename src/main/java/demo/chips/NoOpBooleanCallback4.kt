package demo.chips

import kotlin.jvm.internal.Lambda

/** Toggle callback that ignores the new state. */
object NoOpBooleanCallback4 : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * The new checked state is ignored, so the chip's toggle has no effect.
     */
    override fun invoke(checked: Boolean) {}
}
