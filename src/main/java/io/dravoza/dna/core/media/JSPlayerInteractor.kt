/*
 * Exposes player controls to JavaScript under the name "PlayerInteractor". Each method blocks the
 * calling bridge thread with `runBlocking` until the suspending wrapper call finishes. Errors go
 * to `errorAggregator` instead of reaching the JavaScript side.
 */
package io.dravoza.dna.core.media

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

import kotlinx.coroutines.runBlocking

@DnaBean
internal class JSPlayerInteractor(
        private val playerWrapper: PlayerWrapper,
        private val errorAggregator: ErrorAggregator,
        private val bitrateReporter: BitrateReporter
) : PanamaInteractor {

    override fun name() = "PlayerInteractor"

    @JavascriptInterface
    fun getBufferTarget(): Double = runBlocking {
        try {
            playerWrapper.getBufferTarget()
        } catch (e: Throwable) {
            errorAggregator.error(e)
            0.0
        }
    }

    @JavascriptInterface
    fun onTrackSwitched(bitrate: Double) {
        runBlocking {
            try {
                Logger.debug(LogScope.MEDIA, message = "Track switched -> ${bitrate}bps")

                bitrateReporter.update(bitrate)
            } catch (e: Exception) {
                errorAggregator.error(e)
            }
        }
    }

    @JavascriptInterface
    fun setBufferTarget(bufferTarget: Double) {
        runBlocking {
            try {
                Logger.debug(LogScope.MEDIA, message = "[BUFFER] BufferTarget -> $bufferTarget")

                playerWrapper.setBufferTarget(bufferTarget)
            } catch (e: Exception) {
                errorAggregator.error(e)
            }
        }
    }
}
