/*
 * Reports whether the given activity is currently shown in multi-window mode.
 */
package app.ui.window

import android.app.Activity

object MultiWindowHelper {
    fun isInMultiWindowMode(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
