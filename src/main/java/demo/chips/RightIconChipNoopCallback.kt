package demo.chips

/**
 * A (Boolean) -> Unit callback that ignores the value it receives.
 * Body is empty, so the selected value from the chip is discarded.
 */
object RightIconChipNoopCallback : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
    }

}
