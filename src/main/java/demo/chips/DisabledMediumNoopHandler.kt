/*
 * Selection callback for DisabledMediumChipIcon; its invoke body does nothing.
 */
package demo.chips

internal object DisabledMediumNoopHandler : ( Boolean) -> Unit {
    override fun invoke(selected: Boolean) { }
}
