/*
 * String callback that passes every value it receives unchanged to onResult.
 */
package live.main

class ForwardResult(
    private val onResult: (String) -> Unit
) : (String) -> Unit {
    fun forward(
    it: String
) {
    onResult(it)
    }
    override fun invoke(p1: String) = forward(p1)
}
