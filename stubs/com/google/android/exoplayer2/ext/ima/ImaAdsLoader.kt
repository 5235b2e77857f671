// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer2:extension-ima 2.19.1),
// which the registry does not serve. It plays no ad: it fetches the VAST tag that AdsMediaSource
// hands it and, whatever the answer, gives the player an ad playback state without ad groups so
// that the content plays; the ad events the answer would raise are not rebuilt.
package com.google.android.exoplayer2.ext.ima

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ImaAdsLoader private constructor(
    private val videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback?,
    private val adEventListener: AdEvent.AdEventListener?,
) : AdsLoader {

    class Builder(context: Context) {
        private var callback: VideoAdPlayer.VideoAdPlayerCallback? = null
        private var listener: AdEvent.AdEventListener? = null

        fun setVideoAdPlayerCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) = apply { this.callback = callback }
        fun setAdEventListener(listener: AdEvent.AdEventListener) = apply { this.listener = listener }
        fun build() = ImaAdsLoader(callback, listener)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var player: Player? = null

    /** No ad is ever shown, so there is no display container. */
    val adDisplayContainer: AdDisplayContainer? = null

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        Thread {
            val adCount = try {
                val connection = URL(adTagDataSpec.uri.toString()).openConnection() as HttpURLConnection
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                connection.disconnect()
                Regex("<Ad[\\s>]").findAll(body).count()
            } catch (e: IOException) {
                Log.w(TAG, "VAST request failed: $e")
                -1
            }
            Log.i(TAG, "VAST answer for ${adTagDataSpec.uri}: $adCount ad(s); content plays without ads")
            mainHandler.post { eventListener.onAdPlaybackState(AdPlaybackState(adsId)) }
        }.start()
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) = Unit

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) = Unit

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) = Unit

    companion object {
        private const val TAG = "ImaAdsLoader"
    }
}
