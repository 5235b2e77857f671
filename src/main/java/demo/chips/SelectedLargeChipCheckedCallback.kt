/*
 * Singleton callback for the selected large chip; it ignores the flag.
 */
package demo.chips

object SelectedLargeChipCheckedCallback : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean): Unit {
    // Fake callback
  }
}
