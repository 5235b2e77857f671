/*
 * Declares the per-item custom action contract: like BaseCustomActionProvider, but each call also
 * receives the PlayableItem concerned.
 */
package app.mediasession

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import app.automotive.MediaItem2
import app.browse.model.PlayableItem

interface CustomActionListener {
    fun getCustomActions(item: PlayableItem, data: MediaItem2): List<PlaybackStateCompat.CustomAction>
    fun onCustomAction(action: String, extras: String?, data: String?, bundle: Bundle?, item: PlayableItem)
}
