/*
 * Selection callback for PressedLargeChipIcon; invoke returns without using selected.
 */
package demo.chips

internal object PressedLargeNoopHandler : ( Boolean) -> Unit {
    override fun invoke(selected: Boolean) { }
}
