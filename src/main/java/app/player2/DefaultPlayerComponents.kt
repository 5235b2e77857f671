/*
 * Builds the tracking and UI collaborators for one playback session from a shared Context, a
 * cancellable coroutine context and the session. Each create method constructs a new object on
 * every call, and each tracker receives only its own consent field from the session. Only
 * createPipController can return null.
 */
package app.player2

import android.content.Context
import app.player.util.findActivity
import core.content.FtvPlayerSession as PlayerSession
import kotlin.coroutines.CoroutineContext
import analytics.attributes.PianoTracker
import ads.AdsTracker
import kotlinx.coroutines.Dispatchers
import app.player.attributes.PlayerAttributes
import tracking.estat.EstatTracker
import freewheel.FreewheelTracker
import nielsen.NielsenManager
import app.player3.PlayerPresenter

/**
 * Default implementation of [PlayerComponents] that creates and configures
 * the standard set of tracking and UI controllers for a playback session.
 */
class DefaultPlayerComponents : PlayerComponents {

    override fun createPlaybackController(
        context: Context,
        cancellableCoroutineContext: CoroutineContext,
        playerSession: PlayerSession,
        attrs: PlayerAttributes
    ): PianoTracker {
        // Piano's consent comes from pianoConsent, and user tracking is skipped whenever the
        // session requires login.
        return PianoTracker(
            context = context,
            attributes = attrs,
            ftvConsentState = playerSession.consent.pianoConsent,
            skipUserTracking = playerSession.loginRequired,
            coroutineContext = cancellableCoroutineContext
        )
    }

    override fun createMediaController(
        context: Context,
        cancellableCoroutineContext: CoroutineContext,
        playerSession: PlayerSession,
        attrs: PlayerAttributes,
        listener: EstatTracker.PositionProvider
    ): EstatTracker {
        // The tracker works in the passed cancellable context with Dispatchers.Main as its main
        // dispatcher, and it reads playback positions from the listener.
        return EstatTracker(
            context = context,
            coroutineContext = cancellableCoroutineContext,
            mainDispatcher = Dispatchers.Main,
            attributes = attrs,
            ftvConsentState = playerSession.consent.estatConsent,
            listener = listener
        )
    }

    override fun createOverlay(
        context: Context,
        cancellableCoroutineContext: CoroutineContext
    ): FreewheelTracker {
        // The Freewheel tracker gets no consent state, only the context and the coroutine context.
        return FreewheelTracker(context, cancellableCoroutineContext)
    }

    override fun createMediaNotifier(
        context: Context,
        playerSession: PlayerSession
    ): NielsenManager {
        return NielsenManager(
            context = context,
            consentState = playerSession.consent.nielsenConsent
        )
    }

    override fun createPipController(
        context: Context,
        cancellableCoroutineContext: CoroutineContext,
        playerSession: PlayerSession
    ): AdsTracker? {
        // If no activity is found from the context, null is returned and no ads loader is created.
        val activity = findActivity(context) ?: return null
        // The loader uses the activity's application context and the ad tag URL of the session's
        // media, while the tracker below holds the activity itself.
        val adsLoader = AdsTracker.create(
            context = activity.applicationContext,
            playerSession = playerSession,
            adTagUrl = playerSession.media.adTagUrl
        )
        return AdsTracker(
            activity = activity,
            coroutineContext = cancellableCoroutineContext,
            coroutineDispatcher = Dispatchers.Main,
            adsLoader = adsLoader,
            consent = playerSession.consent.sessionParams.status
        )
    }

    override fun createSettings(context: Context): PlayerPresenter {
        return PlayerPresenter(context)
    }
}
