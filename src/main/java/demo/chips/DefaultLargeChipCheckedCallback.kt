/*
 * Singleton chip callback that accepts the checked flag and ignores it.
 */
package demo.chips

object DefaultLargeChipCheckedCallback : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean): Unit {
    // Fake callback
  }
}
