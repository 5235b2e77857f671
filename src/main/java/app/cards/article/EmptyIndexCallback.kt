/*
 * Function object that accepts an index and ignores it, for callbacks whose index is unused.
 */
package app.cards.article

internal object EmptyIndexCallback : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
