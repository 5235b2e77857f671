/*
 * A shared string callback that drops every value passed to it.
 */
package headline

object EmptyStringSink : (String) -> Unit {
    override fun invoke(p1: String) {}
}
