/*
 * Polls the player for its position and time ranges on a coroutine and passes each reading to
 * every watcher. start launches the polling loop and replaces any earlier one, and close cancels
 * it. The pause between rounds is taken from refreshSequence, so the loop ends when that sequence
 * runs out.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.handleException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/*
 * This class pulls the playback information from the player and dispatch it to various watchers by calling
 * [MediaElementWatcher] instances.
 */
@DnaBean
internal class MediaElementDispatcher(
    private val mediaElementWatchers: List<MediaElementWatcher>,
    private val playerWrapper: PlayerWrapper,
    private val context: CoroutineContext,
    private val refreshSequence: Sequence<Long>
) : AutoCloseable, AutoStartable {
    private var mediaWatcherJob: Job? = null

    override fun start() {
        // Cancelling first means only one polling loop stays alive when start is called again.
        mediaWatcherJob?.cancel()
        mediaWatcherJob = mediaWatcherJob()
    }

    internal suspend fun updateMediaElement() = try {
        val information = playerWrapper.getPlaybackInformation()

        mediaElementWatchers.forEach { mediaElementWatcher ->
            try {
                mediaElementWatcher.onMediaElement(information.playbackPosition, information.timeRanges)
            } catch (expt: Exception) {
                handleException(expt)
            }
        }
    } catch (expt: Exception) {
        handleException(MediaWatcherException("Media watcher gathering error", cause = expt))
    }

    override fun close() {
        mediaWatcherJob?.cancel()
    }

    internal fun mediaWatcherJob() = GlobalScope.launch(context) {
        val iterator = refreshSequence.iterator()
        while (isActive && iterator.hasNext()) {
            updateMediaElement()

            delay(iterator.next())
        }
    }
}
