package window

import android.app.Activity

/**
 * Window state the full-screen layout adapts to.
 */
object WindowUtils {
    @JvmStatic
    fun isWindowMultiMode(activity: Activity): Boolean = activity.isInMultiWindowMode
}
