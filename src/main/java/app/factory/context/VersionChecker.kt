/*
 * Turns a fetched remote configuration into a VersionEntity that holds the server's latest Android
 * version and the installed version, each split into dot-separated parts, plus the title and
 * message to show. Before building, it writes the configuration's comment switch, notation and
 * audio stream into the shared AppPreferences status. Every call therefore also changes stored
 * preferences, not only the returned entity.
 */
package app.factory.context

import android.content.Context
import app.snackbar.ApplicationUtils
import app.version.AppPreferences
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.RemoteConfiguration
import fr.telrobex.apps.info.data.entity.VersionEntity

class VersionChecker(private val context: Context) {

    //region PUBLIC METHODS
    fun buildVersionEntity(remoteConfiguration: RemoteConfiguration): VersionEntity {
        // Runs before the entity is built, so the preferences are updated even though the entity
        // carries none of these values.
        applyRemoteConfig(remoteConfiguration)
        val versionEntity = VersionEntity()
        val android = remoteConfiguration.version.android
        val serverVersion = android.last
        val serverVersionNumbers = splitVersion(serverVersion)

        val currentVersion = ApplicationUtils.getVersionName(context)
        val currentVersionNumbers = splitVersion(currentVersion)

        versionEntity.title = android.title
        versionEntity.message = android.msg
        versionEntity.currentVersion = currentVersionNumbers
        versionEntity.serverVersion = serverVersionNumbers
        return versionEntity
    }
    //endregion

    //region PRIVATE METHODS
    private fun splitVersion(version: String): List<String> {
        // For example "4.2.0" gives ["4", "2", "0"], and "4.2." gives ["4", "2"] because trailing
        // empty parts are dropped; an empty string gives an empty list.
        val parts = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        return parts.toTypedArray().toList()
    }

    private fun applyRemoteConfig(remoteConfiguration: RemoteConfiguration) {
        AppPreferences.getStatus()
            .setCommentsActivatedFromWS(remoteConfiguration.isAllowComments)
        AppPreferences.getStatus().updateStatus(remoteConfiguration.notation)
        // Uses the HD stream first, then SD, and treats a null or empty URL as missing; when both
        // are missing it falls back to the bundled direct_radio string.
        if (remoteConfiguration.fluxAudio.hd != null && remoteConfiguration.fluxAudio.hd!!.length > 0) {
            AppPreferences.getStatus().setFluxAudio(remoteConfiguration.fluxAudio.hd)
        } else if (remoteConfiguration.fluxAudio.sd != null && remoteConfiguration.fluxAudio.sd!!.length > 0) {
            AppPreferences.getStatus().setFluxAudio(remoteConfiguration.fluxAudio.sd)
        } else {
            AppPreferences.getStatus().setFluxAudio(context.resources.getString(R.string.direct_radio))
        }
    }
    //endregion
}
