package media

/**
 * Why no preroll is played: the ad service did not answer, or it answered with no ad.
 */
enum class MediaSource2 { SERVICE_UNAVAILABLE, EMPTY_ADS }
