/*
 * Describes a media location with a numeric type, a path, a start and a duration in milliseconds,
 * an ad media type label and an optional extra string. LiveSource and PodcastSource fill in a
 * fixed type and label themselves, and MediaSourceFactory builds only these two, returning them as
 * the base type.
 */
package app.browse.model

abstract class MediaSource2(
    val type: Int,
    val path: String,
    val startMs: Long,
    val durationMs: Long,
    val adMediaType: String,
    val extra: String?
) {

    class PositionedSource protected constructor() : MediaSource2(0, "", 0L, 0L, "", null) {
        var positionMs: Long = 0
        var label: String? = null
    }

    /**
     * Start and duration are both fixed at -1.
     */
    class LiveSource(url: String, extra: String?) : MediaSource2(
        TYPE_LIVE, url, -1L, -1L, "live", extra
    )

    class PodcastSource(url: String, startMs: Long, durationMs: Long, extra: String?) :
        MediaSource2(
            TYPE_PODCAST, url, startMs, durationMs,
            "podcaststreaming", extra
        )

    class OffsetSource protected constructor() : MediaSource2(0, "", 0L, 0L, "", null) {
        var offsetMs: Long = 0
    }

    class LocalSource protected constructor() : MediaSource2(0, "", 0L, 0L, "", null) {
        var filePath: String? = null
    }

    class MediaSourceFactory {

        /**
         * For Java callers, the generated overloads allow durationMs to be omitted, in which case
         * it becomes -1, and extra to be omitted, in which case it becomes null.
         */
        @JvmOverloads
        fun createPodcastSource(
            url: String,
            startMs: Long,
            durationMs: Long = -1,
            extra: String? = null
        ): MediaSource2 {
            return PodcastSource(url, startMs, durationMs, extra)
        }

        @JvmOverloads
        fun createLiveSource(url: String, extra: String? = null): MediaSource2 {
            return LiveSource(url, extra)
        }
    }

    companion object {
        const val TYPE_LIVE = 16
        const val TYPE_PODCAST = 256
    }
}
