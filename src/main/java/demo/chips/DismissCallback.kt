/*
 * Stateless listener that ignores every toggle; SelectedChipRow passes its instance.
 */
package demo.chips

class DismissCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }

    companion object {
        val instance: DismissCallback = DismissCallback()
    }
}
