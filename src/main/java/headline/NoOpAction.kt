/*
 * A shared no-argument callback whose invoke has an empty body.
 */
package headline

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
