package demo.chips

import kotlin.jvm.internal.Lambda

/** Toggle callback that ignores the new state. */
object NoOpBooleanCallback6 : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * The checked argument is dropped, so toggling changes no state.
     */
    override fun invoke(checked: Boolean) {}
}
