/*
 * Chooses the action builder: with car automotive enabled, the BMW host package gets BMW actions
 * and any other host gets generic ones; otherwise default actions apply.
 */
package app.automotive

import android.content.Context
import config.PlayerConfiguration

internal object PlaybackActionsFactory {

    fun createActions(
        configuration: PlayerConfiguration,
        context: Context,
        hostApp: String?,
    ): BasePlaybackActions {
        return if (configuration.carAutomotiveEnabled) {
            when (AutoHostApp.fromPackage(hostApp)) {
                AutoHostApp.BMW -> BmwPlaybackActions(context)
                else -> GenericPlaybackActions(context)
            }
        } else DefaultPlaybackActions(context)
    }
}
