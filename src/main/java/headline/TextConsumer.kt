/*
 * Shared string sink that accepts any text and discards it, returning Unit.
 */
package headline

object TextConsumer : (String) -> Unit {
    override fun invoke(p1: String) = p1.let { Unit }
}
