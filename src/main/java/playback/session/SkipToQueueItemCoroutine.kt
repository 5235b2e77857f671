/*
 * Runs SkipToQueueItemSeekCoroutine on the current queue item, or reports CANNOT_SKIP_ERROR when
 * there is none; queueId is used only in the message.
 */
package playback.session

class SkipToQueueItemCoroutine internal constructor(
    private val manager: PlayerManager,
    private val queueId: Long
) {
    suspend operator fun invoke() {
        manager.doIfCurrentQueueItemNotNull(
            PlaybackErrorType.CANNOT_SKIP_ERROR,
            "Could not skip to queueId: $queueId",
            SkipToQueueItemSeekCoroutine(manager)::invoke
        )
    }
}
