/*
 * On each call, replaces the builder's supported actions with the result of
 * manager.playbackActions(); setActions changes only the actions field.
 */
package playback.session

import android.support.v4.media.session.PlaybackStateCompat

class PlaybackStateUpdate internal constructor(
    private val builder: PlaybackStateCompat.Builder,
    private val manager: PlayerManager
) : () -> Unit {
    override operator fun invoke() {
        builder.setActions(manager.playbackActions())
    }
}
