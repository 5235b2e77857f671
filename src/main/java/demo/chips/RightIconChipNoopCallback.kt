package demo.chips

/**
 * A (Boolean) -> Unit callback that ignores the value it receives.
 */
object RightIconChipNoopCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }

}
