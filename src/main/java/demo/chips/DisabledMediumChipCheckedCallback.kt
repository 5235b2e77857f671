/*
 * Singleton callback for the disabled medium chip; it ignores the flag.
 */
package demo.chips

object DisabledMediumChipCheckedCallback : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean): Unit {
    // Fake callback
  }
}
