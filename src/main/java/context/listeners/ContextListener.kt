package context.listeners

import android.content.Context

/**
 * Registered with a ContextHolder, which hands it each context it is given.
 */
interface ContextListener {
    fun onContextChanged(context: Context)
}
