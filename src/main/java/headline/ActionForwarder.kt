/*
 * Wraps a no-argument callback so that invoking this object runs it.
 */
package headline

class ActionForwarder(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
