/*
 * Singleton zero-argument function whose invoke does nothing and returns Unit.
 */
package app.buttons

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
