/*
 * A shared Boolean selection callback that ignores its argument and returns.
 */
package demo.chips

object LargeChipCallback : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {}
}
