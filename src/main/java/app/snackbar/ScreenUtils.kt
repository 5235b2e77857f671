/*
 * Caches a tablet flag read from the is_tablet boolean resource and maps screen density to a
 * density bucket name. initTablet must run before lockPortraitIfPhone or isTablet; until it does,
 * the flag stays false and every device counts as a phone.
 */
package app.snackbar

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import fr.telrobex.apps.info.R

object ScreenUtils {

    private var tablet: Boolean = false

    @JvmStatic
    fun getDensityQualifier(context: Context): String = context.resources.displayMetrics.density.toDensityQualifier()

    @JvmStatic
    fun lockPortraitIfPhone(activity: Activity) {
        if (!tablet) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    @JvmStatic
    fun initTablet(context: Context) {
        tablet = checkTablet(context)
    }

    @JvmStatic
    fun isTablet() = tablet

    @JvmStatic
    fun checkTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.is_tablet)

    private fun Float.toDensityQualifier(): String {
        // Lower bounds are exclusive and upper bounds inclusive: 1.5 gives hdpi and 2.5 gives
        // xxhdpi, while anything above 3 or at most 0 falls to xxxhdpi.
        return when {
            this > 0f && this <= 0.75f -> "ldpi"
            this > 0.75f && this <= 1f -> "mdpi"
            this > 1f && this <= 1.5f -> "hdpi"
            this > 1.5f && this <= 2f -> "xhdpi"
            this > 2f && this <= 3f -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }
}
