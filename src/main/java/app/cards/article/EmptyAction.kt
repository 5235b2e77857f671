/*
 * Function object taking no arguments whose invoke does nothing, passed where a click is ignored.
 */
package app.cards.article

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
