/*
 * Wraps a Boolean callback and forwards only true values, silently dropping false.
 */
package headline

class BooleanCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { if (p1) callback(true) }
}
