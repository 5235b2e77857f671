/*
 * Wraps a no-argument lambda so it can be passed as a named function object.
 */
package headline

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
