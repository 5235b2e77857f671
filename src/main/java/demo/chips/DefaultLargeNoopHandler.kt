/*
 * Selection callback for DefaultLargeChipIcon that discards every selected value.
 */
package demo.chips

internal object DefaultLargeNoopHandler : ( Boolean) -> Unit {
    override fun invoke(selected: Boolean) { }
}
