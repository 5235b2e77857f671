/*
 * Reports whether the device is in television mode by asking the system UiModeManager for its
 * current mode type.
 */
package app.util5

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object TvModeDetector {
    fun isTelevision(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
