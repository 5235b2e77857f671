/*
 * Reads app facts from Android's package manager and application info: the version name, which
 * falls back to "Unknown" after logging when the package lookup fails, and whether the debuggable
 * flag is set.
 */
package app.snackbar

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.utils2.Logger

object ApplicationUtils {

    fun getVersionName(context: Context): String {
        var versionName: String

        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            versionName = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.errorWithException("ApplicationUtils", "Error while retriever app version name", e)
            versionName = "Unknown"
        }

        return versionName
    }

    /**
     * Masks the flags with FLAG_DEBUGGABLE; any nonzero result means debuggable.
     */
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
