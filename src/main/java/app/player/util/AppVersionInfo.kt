package app.player.util

import android.content.Context
import android.content.pm.PackageManager
import app.player.logging.Logger

object AppVersionInfo {
    private val tag: String = AppVersionInfo::class.java.simpleName

    /**
     * Get application version code from activity
     * @param activity  Activity context.
     * @return Application version code. 0 if an error occurred.
     */
    fun getVersionCode(activity: Context): Int {
        var versionCode = 0
        try {
            // Only NameNotFoundException is caught. Any other exception propagates to the caller.
            versionCode = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.warn(tag, "Cannot retrieve application version code.")
        }
        return versionCode
    }

    /**
     * Get application version name from activity
     * @param activity  Activity context.
     * @return Application version name. Empty string if an error occurred.
     */
    fun getVersionName(activity: Context): String {
        var versionName = ""
        try {
            // Only NameNotFoundException is caught. A null versionName throws and is not caught
            // here.
            versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.warn(tag, "Cannot retrieve application version name.")
        }
        return versionName
    }
}
