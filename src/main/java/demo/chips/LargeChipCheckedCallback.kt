/*
 * Singleton Boolean-to-Unit callback whose body ignores the checked flag.
 */
package demo.chips

object LargeChipCheckedCallback : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean): Unit {
    // Fake callback
  }
}
