/*
 * Hands every string triple it receives straight to the handler given at construction.
 */
package headline

class TripleForwarder(
    private val handler: (Triple<String, String, String>) -> Unit
) : (Triple<String, String, String>) -> Unit {
    override fun invoke(p1: Triple<String, String, String>) {
        handler(p1)
    }
}
