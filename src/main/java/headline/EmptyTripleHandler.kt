/*
 * A shared callback taking a string triple, with an empty body.
 */
package headline

object EmptyTripleHandler : (Triple<String, String, String>) -> Unit {
    override fun invoke(p: Triple<String, String, String>) {}
}
