/*
 * Selection callback for PressedXlargeChipIcon that ignores each selection change.
 */
package demo.chips

internal object PressedXlargeNoopHandler : ( Boolean) -> Unit {
    override fun invoke(selected: Boolean) { }
}
