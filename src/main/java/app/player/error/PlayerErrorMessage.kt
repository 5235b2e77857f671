/*
 * Builds a retryable player error message from the exception assigned to it. The details text adds
 * localized lines for the error code, device, Android release, connection type, player version and
 * app version, chosen by whether the device is a TV or online. Every property is computed on each
 * read, so setting the exception later changes all derived text.
 */
package app.player.error

import android.content.Context
import android.os.Build
import app.player.resources.StringResources
import app.player.util.AppVersionInfo
import app.player.util.DeviceCapabilities
import app.player.util.NetworkStatus
import fr.telrobex.player.core.exception.FtvPlayerException

class PlayerErrorMessage(
    private val context: Context,
    override val id: Int,
) : PlayerMessage {

    var exception: FtvPlayerException? = null

    override val title: String
        get() = ""

    override val subtitle: String
        get() = ""

    override val fullMessage: String
        get() = "$exceptionMessage $details"

    override val isRetryable: Boolean
        get() = true

    override val details: String
        get() {
            val exception = exception
            // A non-reportable exception gives empty details, while a null exception still yields
            // details with the error code shown as null.
            if (exception != null && !exception.isReportable) {
                return ""
            }
            val isTv = DeviceCapabilities.isTv(context)
            val isOnline = DeviceCapabilities.isOnline(context)
            return buildString {
                append(context.getString(StringResources.ftv_player_error_code, exception?.errorCode.toString()))

                // The device line needs either condition, but the connection and app lines need
                // the device to be online.
                if (isTv || isOnline) {
                    append(context.getString(StringResources.ftv_player_error_device, DeviceCapabilities.deviceModel()))
                }

                append(context.getString(StringResources.ftv_player_error_android, Build.VERSION.RELEASE))

                if (isOnline) {
                    val networkInfo = NetworkStatus.getConnectionType(context)
                    // Only the first character is uppercased, e.g. wifi becomes Wifi.
                    append(context.getString(StringResources.ftv_player_error_connection, networkInfo.first().uppercaseChar() + networkInfo.substring(1)))
                }

                append(context.getString(StringResources.ftv_player_error_player, "7.8.0"))

                if (isOnline) {
                    val appNameVersion = "${AppVersionInfo.getVersionName(context)}(${AppVersionInfo.getVersionCode(context)})"
                    append(context.getString(StringResources.ftv_player_error_app, appNameVersion))
                }
            }
        }

    override val exceptionMessage: String
        get() = exception?.message ?: ""

    override val errorText: String
        get() = exception?.message ?: ""

    override val retryLabel: String
        get() = context.getString(StringResources.ftv_player_error_retry)

    override val retryDescription: String
        get() = context.getString(StringResources.ftv_player_desc_retry)

    /**
     * True only when an exception is set and reports itself recoverable.
     */
    override val isLiveError: Boolean
        get() = exception?.isRecoverable == true

    companion object
}
