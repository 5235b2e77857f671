/*
 * Passes each string it receives unchanged to the wrapped handler.
 */
package headline

class StringForwarder(
    private val handler: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        handler(p1)
    }
}
