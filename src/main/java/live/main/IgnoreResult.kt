/*
 * Shared string callback that drops every value it receives and does nothing.
 */
package live.main

object IgnoreResult : (String) -> Unit {
    fun ignore(
    it: String
) {
    }
    override fun invoke(p1: String) = ignore(p1)
}
