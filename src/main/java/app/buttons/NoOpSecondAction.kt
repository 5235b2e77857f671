/*
 * File-private singleton callback that takes no arguments and does nothing when invoked.
 */
package app.buttons

private object NoOpSecondAction : () -> Unit {
    override fun invoke() = Unit
}
