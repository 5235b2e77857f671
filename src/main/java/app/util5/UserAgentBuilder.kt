/*
 * Builds an HTTP User-Agent string from the app name, its installed version name, fixed player
 * tokens and the system http.agent property.
 */
package app.util5

import android.content.Context
import android.content.pm.PackageManager

object UserAgentBuilder {
    fun buildUserAgent(context: Context, applicationName: String): String {
        val packageInfoVersionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }
        return "$applicationName/$packageInfoVersionName RFPlayer/12.8.2.1 ExoPlayerLib/2.18.1 ${System.getProperty("http.agent")}"
    }
}
