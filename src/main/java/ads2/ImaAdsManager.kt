/*
 * Wraps a content MediaSource in an AdsMediaSource whose ads come from an ImaAdsLoader, and starts
 * a 4-second timeout around each ad request. The timeout job is cancelled by any IMA ad event, by
 * the player reaching STATE_READY, by an ad load callback, by release, or by the next
 * loadMediaSource call. IMA player callbacks pass through AdPlayerCallbackAdapter to the AdPlayer
 * given to setAdListener. setPlayer must be called so that both the state listener and the loader
 * see the player.
 */
package ads2

import android.content.Context
import android.net.Uri
import app.logging.RfPlayerLogger
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ImaAdsManager
 *
 * Classe qui interragie avec le sdk IMA et avec le lecteur média.
 */
class ImaAdsManager(
    private val context: Context,
    private val logger: RfPlayerLogger,
    private val dataSourceFactory: DataSource.Factory
) : PlayerAdapter {

    private var player: Player? = null

    // Callback pour la lecture de publicités
    private var adMediaInfo: AdMediaInfo? = null
    /**
     * This is the pending timeout. Cancelling it before its delay ends stops timeoutBlock from
     * ever running.
     */
    private var adLoadingJob: Job? = null
    /**
     * This flag is true only while timeoutBlock runs after the delay. Any loadMediaSource call
     * made during that time gets no ads.
     */
    private var adLoading: Boolean = false
    private var adCallback: AdPlayer? = null

    /**
     * Each AdPlayer method forwards to adCallback. When no listener is set, the getters return 1F.
     */
    private val adViewCallbacks =
        AdPlayerCallbackAdapter(object : AdPlayer {
            override fun loadAd(info: AdMediaInfo) {
                adMediaInfo = info
                adLoadingJob?.cancel()
                this@ImaAdsManager.adCallback?.loadAd(info)
            }

            override fun setProgress(videoDuration: Float, adDuration: Float) {
                this@ImaAdsManager.adCallback?.setProgress(videoDuration, adDuration)
            }

            override fun getVolume(): Float = this@ImaAdsManager.adCallback?.getVolume() ?: 1F
            override fun getDuration(): Float = this@ImaAdsManager.adCallback?.getDuration() ?: 1F
        })

    private fun handleAdEvent(event: AdEvent) {
        logger.warning(TAG, event.ad)
        logger.warning(TAG, event.adData)
        adLoadingJob?.cancel()
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> adLoadingJob?.cancel()
            }
        }
    }

    private val adsLoader: ImaAdsLoader = ImaAdsLoader
        .Builder(context)
        .setVideoAdPlayerCallback(adViewCallbacks)
        .setAdEventListener { event -> handleAdEvent(event) }
        .build()

    override suspend fun loadMediaSource(
        mediaSource: MediaSource,
        uri: Uri,
        timeoutBlock: suspend () -> Unit
    ): MediaSource {
        // Worked example: a call at t=0 starts the job and returns the ads source. If nothing
        // cancels the job by t=4000 ms, adLoading becomes true and timeoutBlock runs. A call made
        // while timeoutBlock is still running returns mediaSource unchanged.
        if (!adLoading) {
            adLoadingJob?.cancel()
            adLoadingJob = MainScope().launch {
                delay(4000)
                adLoading = true
                timeoutBlock()
                adLoading = false
            }
            return createAdsMediaSource(mediaSource, uri)
        }
        return mediaSource
    }

    override fun setAdListener(callbacks: AdPlayer) {
        adCallback = callbacks
    }

    /**
     * The listener is moved from the old player to the new one, so STATE_READY from either one is
     * never handled twice. A null player removes it.
     */
    override fun setPlayer(player: Player?) {
        // The listener is removed from the current player before the new one is set.
        this.player?.removeListener(playerListener)
        this.player = player
        this.player?.addListener(playerListener)
        this.adsLoader.setPlayer(this.player)
    }

    /**
     * Stops the ad that is playing before the loader is released, since adMediaInfo keeps the last
     * ad passed to loadAd.
     */
    override fun release() {
        adMediaInfo?.let {
            adsLoader.adDisplayContainer?.player?.stopAd(it)
        }
        adMediaInfo = null
        adLoadingJob?.cancel()
        player?.removeListener(playerListener)
        adsLoader.release()
    }

    private fun createAdsMediaSource(
        mediaSource: MediaSource,
        uri: Uri
    ): AdsMediaSource {
        // When there is no player, 0 is passed as the ads id.
        val sessionId = (player as ExoPlayer?)?.audioSessionId ?: 0

        return AdsMediaSource(
            /* contentMediaSource = */ mediaSource,
            /* adTagDataSpec = */ DataSpec(uri),
            /* adsId = */ sessionId,
            /* dataSourceFactory = */ ProgressiveMediaSource.Factory(dataSourceFactory),
            /* adsLoader = */ adsLoader,
            /* adViewProvider = */ AdViewProviderImpl(context)
        )
    }

    companion object {
        private val TAG = ImaAdsManager::class.java.simpleName
    }
}
