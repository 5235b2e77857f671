/*
 * Selection callback for SelectedLargeChipIcon; its invoke discards the new value.
 */
package demo.chips

internal object SelectedLargeNoopHandler : ( Boolean) -> Unit {
    override fun invoke(selected: Boolean) { }
}
