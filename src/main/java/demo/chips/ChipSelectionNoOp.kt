/*
 * Stateless singleton callback taking a Boolean; invoke discards it, doing nothing.
 */
package demo.chips

private object ChipSelectionNoOp : Function1<Boolean, Unit> {
  override fun invoke(checked: Boolean): Unit {
  }
}
