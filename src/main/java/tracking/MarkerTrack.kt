package tracking

/**
 * Marker track class
 */
data class MarkerTrack(
    val relativeUrl: String,
    val contentSource: String,
    val contentType: String,
    val contentTitle: String,
    val contentDiffusionDate: Long,
    val contentId: String,
    val tag: String,
    val program: String,
    val channel: String
)
