/*
 * Passes each triple of strings unchanged to the wrapped handler callback.
 */
package headline

class TripleDelegate(
    private val handler: (Triple<String, String, String>) -> Unit
) : (Triple<String, String, String>) -> Unit {
    override fun invoke(p1: Triple<String, String, String>) {
        handler(p1)
    }
}
