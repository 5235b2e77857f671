/*
 * A checked-change callback that ignores its argument and does nothing.
 */
package demo.chips

object PressedMediumChipCheckedCallback : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean): Unit {
    // Fake callback
  }
}
