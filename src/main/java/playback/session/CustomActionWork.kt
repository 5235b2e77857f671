/*
 * Routes a session custom action. A null action stops here, and so does one that the player
 * manager's onAction accepts. Any other action goes to the media provider only when the extras
 * exist and hold both a media id and a media browser id. Each rejection is only logged at debug
 * level.
 */
package playback.session

import android.os.Bundle

internal class CustomActionWork(
    private val action: String?,
    private val playerManager: PlayerManager,
    private val extras: Bundle?,
) {
    suspend operator fun invoke() {
        if (action == null) {
            playerManager.logger.debug(
                PlayerManager.TAG,
                "Action is null and intercept by PlaybackManager as a standard action"
            )
        } else if (playerManager.onAction(action, extras)) {
            playerManager.logger.debug(
                PlayerManager.TAG,
                "Action is intercept by PlaybackManager as a standard action $action"
            )
        } else if (extras == null) {
            playerManager.logger.debug(PlayerManager.TAG, "Error on custom action, extras is null $action")
        } else if (!extras.hasCustomActionMediaId()) {
            playerManager.logger.debug(
                PlayerManager.TAG,
                "Error on custom action, mediaId not found in extras $action"
            )
        } else if (!extras.hasCustomActionMediaBrowserId()) {
            playerManager.logger.debug(
                PlayerManager.TAG,
                "Error on custom action, mediaBrowserId not found in extras $action"
            )
        } else {
            // Both ids are read from fixed extras keys, and the full bundle is passed along as
            // well.
            playerManager.mediaProvider.sendCustomAction(
                action = action,
                mediaId = extras.getString("playback.custom.action.extra.media.id"),
                parentId = extras.getString("playback.custom.action.extra.media.browser.id"),
                extras = extras,
            )
        }
    }
}
