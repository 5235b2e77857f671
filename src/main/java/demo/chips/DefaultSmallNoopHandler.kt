/*
 * Selection callback for DefaultSmallChipIcon; its invoke ignores the selected flag.
 */
package demo.chips

internal object DefaultSmallNoopHandler : ( Boolean) -> Unit {
    override fun invoke(selected: Boolean) { }
}
