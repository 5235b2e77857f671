package app.mediasession

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import app.automotive.MediaItem2

/**
 * Gives the custom actions of the playing item and handles them when a controller sends one.
 */
abstract class BaseCustomActionProvider {
    abstract fun getCustomActions(data: MediaItem2): List<PlaybackStateCompat.CustomAction>
    abstract fun onCustomAction(action: String, extras: String?, data: String?, bundle: Bundle?)
}
