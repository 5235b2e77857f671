package ads

import adapter.AdAdapter
import android.app.Activity
import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.upstream.BandwidthMeter
import core.content.ContentRequest
import core.content.FtvPlayerSession
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import player.action.PlayerEvent
import player.action.PlayerState
import player.consent.Consent

/**
 * The session's IMA ads (PlayerPresenter's ads manager): the ads loader of the media's ad tag gets
 * the player once it is ready, and ads run while the user agreed to them. The ad context that the
 * ads player hands on is kept for the break being played.
 */
class AdsTracker(
    private val activity: Activity,
    override val coroutineContext: CoroutineContext,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val adsLoader: ImaAdsLoader?,
    private val consent: Consent.OptInState
) : CoroutineScope {

    private var player: ExoPlayer? = null
    private var media: ContentRequest? = null
    private var adAdapter: AdAdapter<*>? = null
    var isStarted: Boolean = false
        private set

    /** Ads are only asked for with the user's agreement. */
    fun setup() {
        isStarted = false
    }

    fun setMedia(media: ContentRequest?) {
        this.media = media
    }

    fun <T> setAdAdapter(adAdapter: AdAdapter<T>) {
        this.adAdapter = adAdapter
    }

    fun attachPlayer(exoPlayer: ExoPlayer, bandwidthMeter: BandwidthMeter) {
        player = exoPlayer
        adsLoader?.setPlayer(exoPlayer)
    }

    fun start() {
        isStarted = consent == Consent.OptInState.OPT_IN && adsLoader != null && player != null
    }

    fun resume() {
        if (media != null) start()
    }

    /** A stopped media ends the ads of its session. */
    fun dispatch(event: PlayerState) {
        if (event is PlayerState.PlayerEventState && event.playerEvent == PlayerEvent.Stopped) {
            isStarted = false
        }
    }

    fun reset() {
        isStarted = false
        adAdapter = null
    }

    fun release() {
        reset()
        adsLoader?.setPlayer(null)
        adsLoader?.release()
        player = null
    }

    companion object {
        /** The loader of the media's ad tag; none without a tag. */
        fun create(context: Context, playerSession: FtvPlayerSession, adTagUrl: String?): ImaAdsLoader? =
            adTagUrl?.let { ImaAdsLoader.Builder(context).build() }
    }
}
