package app.player2

import ads.AdsTracker
import analytics.attributes.PianoTracker
import android.content.Context
import app.player.attributes.PlayerAttributes
import app.player3.Analytics
import core.content.FtvPlayerSession
import freewheel.FreewheelTracker
import kotlin.coroutines.CoroutineContext
import nielsen.NielsenManager
import tracking.estat.EstatTracker

/**
 * Builds what a player reports its events to (DefaultPlayerComponents): the event sink, then,
 * once a session starts, its trackers (Piano, eStat, FreeWheel, Nielsen) and its IMA ads.
 */
interface PlayerComponents {
    fun createSettings(context: Context): Analytics

    fun createPlaybackController(
        context: Context,
        cancellableCoroutineContext: CoroutineContext,
        playerSession: FtvPlayerSession,
        attrs: PlayerAttributes
    ): PianoTracker

    fun createMediaController(
        context: Context,
        cancellableCoroutineContext: CoroutineContext,
        playerSession: FtvPlayerSession,
        attrs: PlayerAttributes,
        listener: EstatTracker.PositionProvider
    ): EstatTracker

    fun createOverlay(context: Context, cancellableCoroutineContext: CoroutineContext): FreewheelTracker

    fun createMediaNotifier(context: Context, playerSession: FtvPlayerSession): NielsenManager

    fun createPipController(
        context: Context,
        cancellableCoroutineContext: CoroutineContext,
        playerSession: FtvPlayerSession
    ): AdsTracker?
}
