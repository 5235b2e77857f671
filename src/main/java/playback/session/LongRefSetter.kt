/*
 * Wraps a Ref.LongRef as a (Long) -> Unit callback; each call overwrites element, so only the last
 * value passed survives.
 */
package playback.session

import kotlin.jvm.internal.Ref

class LongRefSetter internal constructor(
    private val ref: Ref.LongRef
) : (Long) -> Unit {
    override operator fun invoke(value: Long) {
        ref.element = value
    }
}
