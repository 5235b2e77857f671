/*
 * A shared two-string callback that ignores both arguments and returns.
 */
package headline

object EmptyPairConsumer : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {}
}
