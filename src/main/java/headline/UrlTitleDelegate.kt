/*
 * Passes both string arguments, in order, to the wrapped two-string handler.
 */
package headline

class UrlTitleDelegate(
    private val handler: (String, String) -> Unit
) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        handler(p1, p2)
    }
}
