/*
 * Selection callback for SelectedMediumChipIcon; its invoke ignores the selected flag.
 */
package demo.chips

internal object SelectedMediumNoopHandler : ( Boolean) -> Unit {
    override fun invoke(selected: Boolean) { }
}
