package app.browse.model

/**
 * Contains the meta-data which should be displayed for the current live stream
 * and its currently playing media
 *
 * @param title title of the current live stream
 * @param subtitle subtitle of the current live stream
 * @param description description of the current live stream
 * @param artUri url to an image in low resolution
 * @param artLargeUri url to an image in high resolution
 *
 * @param trackTitle the name of the current playing media
 * @param trackArtist the artist of the current playing media
 * @param trackAlbum the album of the current playing media
 * @param trackArtUri url to an image in low resolution
 * @param trackArtLargeUri url to an image in high resolution
 *
 * @param startTimeInSec time in seconds representing the start date of this live stream
 * @param endTimeInSec time in seconds representing the end date of this live stream
 * @param deltaTimeInSec time delta in seconds for this live stream
 */
class LiveStreamInfo private constructor(
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val artUri: String?,
        val artLargeUri: String?,
        val trackTitle: String?,
        val trackArtist: String?,
        val trackAlbum: String?,
        val trackArtUri: String?,
        val trackArtLargeUri: String?,
        val startTimeInSec: Long,
        val endTimeInSec: Long,
        val deltaTimeInSec: Long) {

    /**
     * Only title, subtitle, artUri and the start and end times have setters. The other fields,
     * including deltaTimeInSec, can be set only through constructor arguments. The times default
     * to -1.
     */
    class LiveStreamInfoBuilder(
            private var title: String? = null,
            private var subtitle: String? = null,
            private var description: String? = null,
            private var artUri: String? = null,
            private var artLargeUri: String? = null,
            private var trackTitle: String? = null,
            private var trackArtist: String? = null,
            private var trackAlbum: String? = null,
            private var trackArtUri: String? = null,
            private var trackArtLargeUri: String? = null,
            private var startTimeInSec: Long = -1,
            private var endTimeInSec: Long = -1,
            private var deltaTimeInSec: Long = -1
    ) {
        /**
         * Performs no validation. An instance can be built with every text field null and every
         * time -1, and nothing checks that endTimeInSec is not before startTimeInSec.
         */
        fun build() = LiveStreamInfo(title, subtitle, description, artUri, artLargeUri,
                trackTitle, trackArtist, trackAlbum, trackArtUri, trackArtLargeUri,
                startTimeInSec, endTimeInSec, deltaTimeInSec)

        fun setArtUri(artUri: String?) = apply { this.artUri = artUri }
        fun setEndTimeInSec(endTimeInSec: Long) = apply { this.endTimeInSec = endTimeInSec }
        fun setStartTimeInSec(startTimeInSec: Long) = apply { this.startTimeInSec = startTimeInSec }
        fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }
        fun setTitle(title: String?) = apply { this.title = title }

        /**
         * This compares builder state only. LiveStreamInfo does not override equals, so built
         * instances are equal only to themselves.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            if (other !is LiveStreamInfoBuilder) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (description != other.description) return false
            if (artUri != other.artUri) return false
            if (artLargeUri != other.artLargeUri) return false

            if (trackTitle != other.trackTitle) return false
            if (trackArtist != other.trackArtist) return false
            if (trackAlbum != other.trackAlbum) return false
            if (trackArtUri != other.trackArtUri) return false
            if (trackArtLargeUri != other.trackArtLargeUri) return false

            if (startTimeInSec != other.startTimeInSec) return false
            if (endTimeInSec != other.endTimeInSec) return false
            if (deltaTimeInSec != other.deltaTimeInSec) return false

            return true
        }

        /**
         * Null fields hash to 0. A Long hashes as (value xor (value ushr 32)).toInt(). For the
         * default -1, that is 0xFFFFFFFF00000000 truncated to 0, the same contribution as a null
         * field.
         */
        override fun hashCode(): Int {
            var hash = title.hashCode()
            hash = 31 * hash + subtitle.hashCode()
            hash = 31 * hash + description.hashCode()
            hash = 31 * hash + artUri.hashCode()
            hash = 31 * hash + artLargeUri.hashCode()

            hash = 31 * hash + trackTitle.hashCode()
            hash = 31 * hash + trackArtist.hashCode()
            hash = 31 * hash + trackAlbum.hashCode()
            hash = 31 * hash + trackArtUri.hashCode()

            hash = 31 * hash + trackArtLargeUri.hashCode()
            // Must stay in step with equals: every field compared there is included.
            hash = 31 * hash + startTimeInSec.hashCode()
            hash = 31 * hash + endTimeInSec.hashCode()
            return 31 * hash + deltaTimeInSec.hashCode()
        }

        /**
         * Prints every field. The output is labelled "Builder" rather than
         * "LiveStreamInfoBuilder".
         */
        override fun toString(): String {
            return "Builder(" +
                    "title=$title, " +
                    "subtitle=$subtitle, " +
                    "description=$description, " +
                    "artUri=$artUri, " +
                    "artLargeUri=$artLargeUri, " +
                    "trackTitle=$trackTitle, " +
                    "trackArtist=$trackArtist, " +
                    "trackAlbum=$trackAlbum, " +
                    "trackArtUri=$trackArtUri, " +

                    "trackArtLargeUri=$trackArtLargeUri, " +
                    "startTimeInSec=$startTimeInSec, " +
                    "endTimeInSec=$endTimeInSec, " +
                    "deltaTimeInSec=$deltaTimeInSec" +
                    ")"
        }
    }
}
