/*
 * A shared string callback that accepts any string and does nothing.
 */
package headline

object EmptyStringHandler : (String) -> Unit {
    override fun invoke(p1: String) {}
}
