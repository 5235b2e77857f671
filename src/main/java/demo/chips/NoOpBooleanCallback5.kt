package demo.chips

import kotlin.jvm.internal.Lambda

/** Toggle callback that ignores the new state. */
object NoOpBooleanCallback5 : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * Ignores checked, so toggling the chip changes nothing here.
     */
    override fun invoke(checked: Boolean) {}
}
