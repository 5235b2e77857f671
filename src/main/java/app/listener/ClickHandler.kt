/*
 * Wraps a no-argument callback that onClick runs each time it is called.
 */
package app.listener

class ClickHandler(val clickListener: () -> Unit) {
    fun onClick() {
        clickListener.invoke()
    }
}
