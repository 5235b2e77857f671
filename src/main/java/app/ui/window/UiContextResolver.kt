/*
 * Resolves a Context to the Activity or InputMethodService behind it by walking down wrapper
 * layers.
 */
package app.ui.window

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

internal object UiContextResolver {
    // Unwraps ContextWrappers until an Activity or InputMethodService is reached
    fun findUiContext(context: Context): Context {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity || current is InputMethodService) {
                return current
            }
            val inner = current.baseContext
            // A wrapper with no base ends the walk and is returned as is, even though it is
            // neither UI type.
            if (inner == null) {
                return current
            }
            current = inner
        }
        // Reached when the chain ends at a Context that is not a wrapper.
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
