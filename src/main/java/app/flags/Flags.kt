/*
 * Wraps an Int in an inline value class, with ready-made instances for 0 and 1.
 */
package app.flags

@JvmInline
value class Flags(val value: Int) {
    companion object {
        val ZeroValue = Flags(0)
        val OneValue = Flags(1)
    }
}
