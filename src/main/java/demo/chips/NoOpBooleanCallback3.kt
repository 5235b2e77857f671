package demo.chips

import kotlin.jvm.internal.Lambda

/** Toggle callback that ignores the new state. */
object NoOpBooleanCallback3 : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * Drops checked on purpose, so the chip never alters demo state.
     */
    override fun invoke(checked: Boolean) {}
}
