/*
 * Shared no-argument action that ignores its call and returns Unit.
 */
package headline

object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
