/*
 * Builds the read-only texts of a debug screen. Each getter reads live state every time it is
 * called, so nothing is cached and a changed server property shows on the next read.
 */
package debug

import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.urbanairship.UAirship
import fr.telrobex.apps.info.data.api.ServerUrls
import fr.telrobex.apps.info.presentation.internal.Application
import tracking.legacy.TrackersLegacy

/**
 * The debug settings' texts: the app's build, the servers it reads and the push channel.
 */
class DebugViewModel : ViewModel() {

    val appConfig: String
        get() {
            val context = Application.context
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // For example, versionName 5.2 with a long version code of 520 gives the package name
            // followed by "5.2 (520)".
            return "${context.packageName} ${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})"
        }

    val streamConfig: String
        get() = ServerUrls.stream

    val airshipConfig: String
        get() = if (UAirship.isFlying()) "takeOff" else "-"

    val channelId: String
        get() = if (UAirship.isFlying()) UAirship.shared().channel.id else ""

    val xitiVersion: String
        get() = versionOf(TrackersLegacy::class.java)

    val airshipVersion: String
        get() = versionOf(UAirship::class.java)

    val ftvPlayerVersion: String
        get() = ExoPlayerLibraryInfo.VERSION

    /**
     * Reads Implementation-Version from the manifest of the class's package. If the package or
     * that entry is missing, the result is a dash.
     */
    private fun versionOf(type: Class<*>): String = type.`package`?.implementationVersion ?: "-"
}
