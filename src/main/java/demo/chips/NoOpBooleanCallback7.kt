package demo.chips

import kotlin.jvm.internal.Lambda

/** Toggle callback that ignores the new state. */
object NoOpBooleanCallback7 : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * Receives the new checked value and ignores it.
     */
    override fun invoke(checked: Boolean) {}
}
