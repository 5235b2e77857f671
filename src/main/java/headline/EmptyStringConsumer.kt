/*
 * A shared single-string callback whose invoke discards its argument.
 */
package headline

object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {}
}
