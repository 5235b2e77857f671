package demo.chips

/**
 * Body is empty, so the selected value from the chip is discarded.
 */
internal object RightIconChipNoopCallback : ( Boolean) -> Unit {
    override fun invoke(selected: Boolean) { }
}
