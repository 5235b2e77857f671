package demo.chips

import kotlin.jvm.internal.Lambda

/** Toggle callback that ignores the new state. */
object NoOpBooleanCallback2 : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * Accepts the new checked value and drops it, so nothing changes.
     */
    override fun invoke(checked: Boolean) {}
}
