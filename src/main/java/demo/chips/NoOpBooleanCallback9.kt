package demo.chips

import kotlin.jvm.internal.Lambda

/** Toggle callback that ignores the new state. */
object NoOpBooleanCallback9 : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * The checked value is ignored, so toggling has no effect.
     */
    override fun invoke(checked: Boolean) {}
}
