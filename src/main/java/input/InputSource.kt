/*
 * Int-backed input kind; toString names the two companion values and returns "Error" for any
 * other.
 */
package input

@JvmInline
value class InputSource(val value: Int) {
    companion object {
        val Touch = InputSource(1)
        val Keyboard = InputSource(2)
    }

    override fun toString() = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }
}
