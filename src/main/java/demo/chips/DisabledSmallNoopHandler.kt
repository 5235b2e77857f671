/*
 * Selection callback for DisabledSmallChipIcon, whose invoke ignores its argument.
 */
package demo.chips

internal object DisabledSmallNoopHandler : ( Boolean) -> Unit {
    override fun invoke(selected: Boolean) { }
}
