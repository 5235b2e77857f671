/*
 * Function object taking no arguments whose invoke does nothing, used for ignored callbacks.
 */
package app.cards.article

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
