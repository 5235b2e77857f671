/*
 * Passes each Boolean it receives unchanged to the wrapped handler.
 */
package headline

class BooleanForwarder(
    private val handler: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        handler(p1)
    }
}
