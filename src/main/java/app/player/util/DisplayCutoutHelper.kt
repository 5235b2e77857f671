package app.player.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.DisplayCutout

/**
 * The display cutout of the player's window, saved when a control is attached (BasePlayerControls)
 * and read by the overlays that keep their buttons clear of it (MessageOverlayView).
 */
object DisplayCutoutHelper {
    private var displayCutout: DisplayCutout? = null

    @JvmStatic
    fun saveDisplayCutout(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        var current: Context? = context
        while (current is ContextWrapper && current !is Activity) current = current.baseContext
        displayCutout = (current as? Activity)?.window?.decorView?.rootWindowInsets?.displayCutout
    }

    @JvmStatic
    fun getDisplayCutout(context: Context): DisplayCutout? = displayCutout
}
