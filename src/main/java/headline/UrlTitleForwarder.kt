/*
 * Forwards its two string arguments, keeping their order, to the wrapped handler.
 */
package headline

class UrlTitleForwarder(
    private val handler: (String, String) -> Unit
) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        handler(p1, p2)
    }
}
