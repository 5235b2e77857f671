/*
 * A shared no-argument callback that does nothing when invoked.
 */
package headline

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
