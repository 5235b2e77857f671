/*
 * Adapts a Boolean callback into a no-argument action that always passes false.
 */
package headline

class FalseCallback(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = callback(false)
}
