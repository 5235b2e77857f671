/*
 * Suspendable callable that forwards the captured persisted flag and media id to
 * manager.onMediaPersisted when invoked.
 */
package playback.session

class MediaProviderListenerCoroutine internal constructor(
    private val manager: PlayerManager,
    private val persisted: Boolean,
    private val mediaId: String
) {
    suspend operator fun invoke() {
        manager.onMediaPersisted(persisted, mediaId)
    }
}
