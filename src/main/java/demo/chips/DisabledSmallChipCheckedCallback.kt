/*
 * Singleton callback for the disabled small chip; it discards its argument.
 */
package demo.chips

object DisabledSmallChipCheckedCallback : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean): Unit {
    // Fake callback
  }
}
