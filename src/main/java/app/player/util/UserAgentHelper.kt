/*
 * Builds the user-agent string from the app's package and version names, the Android release, the
 * device model and the build id, followed by fixed library tags. Any failure, including a null
 * context or a null version name, falls back to a fixed package name with "?" as the version.
 */
package app.player.util

import android.content.Context
import android.os.Build

object UserAgentHelper {
    @JvmStatic
    fun buildUserAgent(context: Context?): String {
        return try {
            val packageName = context!!.packageName
            val versionName = context.packageManager.getPackageInfo(packageName, 0).versionName!!
            "$packageName/$versionName " +
                "(Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID}) " +
                "ExoPlayerLib/2.18.1 FtvPlayerLib/7.8.0"
        } catch (e: Exception) {
            "fr.telrobex.player/? (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID}) " +
                "ExoPlayerLib/2.18.1 FtvPlayerLib/7.8.0"
        }
    }
}
