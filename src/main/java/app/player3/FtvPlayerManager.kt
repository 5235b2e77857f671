package app.player3

import app.player.interruption.Interruption
import app.player.scheduler.MediaTokenizer
import app.player.state.PlayerState
import core.content.ContentRequest
import core.content.MediaRequest
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FtvPlayerManager(
) {
    private suspend fun filterHighlights(video: ContentRequest.FtvVideo) {
        val duration = video.highlightsConfig?.duration ?: return
        val lastUpdate = video.highlightsConfig?.highlightList?.lastRequestTime ?: return
        // Duration is multiplied by 1000; e.g. 300 gives the 300,000 ms ending at lastRequestTime.
        val periodStart = Date(lastUpdate - duration * 1000L)
        val periodEnd = Date(lastUpdate)

        val filtered = video.highlightsConfig?.highlightList?.highlights
            ?.filterTo(ArrayList()) {
                // Both ends are inclusive; a null highlightedAt throws.
                it.highlightedAt!! in periodStart..periodEnd
            }

        // The list filtered from video is stored on media2; if that chain is null, the result is
        // dropped.
        media2?.highlightsConfig?.highlightList?.highlights = filtered

        // The listener is called on the main thread.
        withContext(Dispatchers.Main) {
            listener.onHighlightsUpdated(media2?.highlightsConfig?.highlightList)
        }
    }

    private suspend fun launchScheduler(result: MediaTokenizer.TokenizationResult) {
        // Runs before the branch, so error results update the timeshift too.
        eventsManager.updateTimeshift(result.media)

        when (result) {
            is MediaTokenizer.TokenizationResult.SuccessResult -> {
                media = result.media as? MediaRequest
                playerState = PlayerState.Ready

                if (result.media is ContentRequest.FtvVideo) {
                    runPrerollCheck()
                    // 21_000 * 1000 is 21,000,000 ms, fits in Int, and is added to the current
                    // time.
                    pendingSeekPosition = System.currentTimeMillis() + 21_000 * 1000
                    // FtvVideo stops playback after the preroll check instead of starting it.
                    runStopPlayback()
                } else {
                    runStartPlayback()
                }
            }
            is MediaTokenizer.TokenizationResult.ErrorResult -> {
                runHandleError(result.exception)
            }
            else -> {}
        }
    }

    private suspend fun fetchResult(): MediaTokenizer.TokenizationResult? {
        // Without media2 or a loader there is nothing to tokenize, so null is returned.
        val media = this@FtvPlayerManager.media2 ?: return null
        val playlistLoader = this@FtvPlayerManager.playlistLoader ?: return null
        val sessionInfo = this@FtvPlayerManager.sessionInfo
        return playlistLoader.tokenize(media, sessionInfo)
    }

    private suspend fun tokenAlmostExpiredCoroutine(expiresAt: Long) {
        // A past expiry gives a non-positive delay, which returns immediately.
        delay(expiresAt - System.currentTimeMillis())
        withContext(Dispatchers.Main) { tokenExpiredCoroutine() }
    }

    private suspend fun tokenExpiredCoroutine() {
        onInterruption(Interruption.TokenAlmostExpired)
        prerollDone = true
        eventsManager.onTokenAlmostExpired()
        listener.onTokenAlmostExpired()
    }

    private suspend fun adsPlanCoroutine(
        adsId: String, adsUrl: String, adsType: String, adsToken: String?, adsDuration: Int?, adsLive: Boolean
    ) {
        // The player is released before ads are set up and played.
        runReleasePlayer()
        initAds()
        runPlayAds(adsId, adsUrl, adsType, adsToken, adsDuration, adsLive)
    }
}
