/*
 * Adapts a PlayerInteractor to the suspending PlayerWrapper interface by moving every call onto
 * one player dispatcher with withContext, so callers on any coroutine reach the player only from
 * that context and suspend until it answers.
 */
package io.dravoza.dna.core.media

import android.os.Handler
import android.os.Looper
import io.dravoza.dna.core.PlayerInteractor
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class SingleThreadPlayerWrapper(
        private val playerInteractor: PlayerInteractor,
        looper: Looper? = null,
        playerContext: CoroutineContext? = null
) : PlayerWrapper {

    // Player calls run on the given looper's thread, otherwise on the given context
    private val playerContext = looper?.let {
        // A looper takes precedence; with neither a looper nor a context, checkNotNull throws
        // IllegalStateException while the wrapper is constructed.
        Handler(looper).asCoroutineDispatcher("playerContext")
    } ?: checkNotNull(playerContext)

    override suspend fun getBufferTarget() = withContext(playerContext) {
        playerInteractor.bufferTarget()
    }

    override suspend fun getPlaybackInformation() = withContext(playerContext) {
        // Both values are read inside one withContext block, so they come from the same dispatch
        // on the player context.
        PlaybackInformation(playerInteractor.playbackTime(), playerInteractor.loadedTimeRanges())
    }

    override suspend fun getPlaybackPosition() = withContext(playerContext) {
        playerInteractor.playbackTime()
    }

    override suspend fun getTimeRanges() = withContext(playerContext) {
        playerInteractor.loadedTimeRanges()
    }

    override suspend fun setBufferTarget(bufferTarget: Double) = withContext(playerContext) {
        playerInteractor.setBufferTarget(bufferTarget)
    }
}
