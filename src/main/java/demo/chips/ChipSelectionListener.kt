/*
 * A no-op selection callback that accepts each change and ignores it.
 */
package demo.chips

object ChipSelectionListener : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
    }
}
