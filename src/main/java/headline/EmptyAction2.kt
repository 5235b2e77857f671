/*
 * Shared no-argument action that does nothing when invoked and returns Unit.
 */
package headline

object EmptyAction2 : () -> Unit {
    override fun invoke() = Unit
}
