/*
 * Stateless toggle listener that discards the flag, shared through instance.
 */
package demo.chips

class DefaultChipCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }

    companion object {
        val instance: DefaultChipCallback = DefaultChipCallback()
    }
}
