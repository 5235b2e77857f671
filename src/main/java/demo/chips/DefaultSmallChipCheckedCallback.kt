/*
 * Singleton chip callback that takes the checked flag and discards it.
 */
package demo.chips

object DefaultSmallChipCheckedCallback : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean): Unit {
    // Fake callback
  }
}
