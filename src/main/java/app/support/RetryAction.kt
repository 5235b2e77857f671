/*
 * Wraps a callback so a caller can trigger it through retry().
 */
package app.support

class RetryAction(private val listener: () -> Unit) {
    fun retry() {
        listener.invoke()
    }
}
