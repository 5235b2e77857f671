/*
 * Snapshot of playback details for tracking, in which every field except isLive may be null.
 */
package app.tracking

data class MediaTrackingData(
    val state: PlayerState?,
    val contentId: String?,
    val content: String?,
    val contentDuration: Long?,
    val publicationDate: Long?,
    val show: String?,
    val episode: String?,
    val episodeId: String?,
    val isLive: Boolean
)
