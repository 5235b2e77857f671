package app.player.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity a view's context belongs to, unwrapping context wrappers; null outside an activity.
 */
fun findActivity(context: Context?): Activity? {
    var current = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
