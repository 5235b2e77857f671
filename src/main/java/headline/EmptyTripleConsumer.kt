/*
 * A shared callback that accepts a triple of strings and ignores it.
 */
package headline

object EmptyTripleConsumer : (Triple<String, String, String>) -> Unit {
    override fun invoke(p1: Triple<String, String, String>) {}
}
