/*
 * Holds everything the player and the display code need for one media item: its source, ids,
 * browsing position, display text and art, live stream data, notification text, cast session data
 * and extras. Items can be made only through PlayableItemBuilder, because the constructor is
 * private. Each builder setter returns the builder, so calls can be chained. build() checks the
 * required values before it calls the constructor. The builder also compares, hashes and prints
 * itself over every field, so two builders holding equal values count as equal.
 */
package app.browse.model

import android.os.Bundle
import java.util.UUID

/**
 * Represents the data which is needed for the
 * Player and for displaying the meta data of the media.
 *
 * @param uuid internal unique item id
 * @param mediaId identifier which should be used by the player
 * @param browsingPath identifier of the view path
 * @param browsingOrder position of the playable item within its browsing path
 * @param title primary display data
 * @param subtitle secondary display data
 * @param description description of the item
 * @param artUri url to an image in low resolution
 * @param artLargeUri url to an image in high resolution
 *
 * @param notificationContentTitle title primary data for the media
 *        notification
 * @param notificationContentText text secondary data for the media
 *        notification
 * @param notificationSubText text tertiary data for the media
 *        notification
 * @param notificationArtUri url to an image in low resolution
 *
 * @param castTitle title primary data for cast session
 * @param castSubtitle text secondary data for cast session
 * @param castArtist artist data for cast session
 * @param castReleaseTimeSec time in seconds representing the release date
 *        of this media
 * @param castImageUri url to an image for cast session
 * @param extras android media extra bundle
 */
class PlayableItem private constructor(val uuid: String,
                   val source: MediaSource2,
                   val mediaId: String,
                   val browsingPath: String,
                   val browsingOrder: Int,
                   val title: String,
                   val subtitle: String?,
                   val description: String?,
                   val artUri: String?,
                   val artLargeUri: String?,
                   val liveData: LiveStreamInfo?,

                   val notificationContentTitle: CharSequence?,
                   val notificationContentText: CharSequence?,
                   val notificationSubText: CharSequence?,
                   val notificationArtUri: String?,

                   val castTitle: String?,
                   val castSubtitle: String?,
                   val castArtist: String?,
                   val castReleaseTimeSec: Long,
                   val castImageUri: String?,

                   val extras: Bundle?) {

    /**
     * Every field starts with a default: null for text and objects, "/" for browsingPath, and 0
     * for browsingOrder and castReleaseTimeSec. No setter exists for uuid, description,
     * artLargeUri, browsingPath, browsingOrder, notificationSubText, notificationArtUri,
     * castArtist or extras, so these keep the values passed to this constructor.
     */
    class PlayableItemBuilder(
            private var uuid: String? = null,
            private var source: MediaSource2? = null,
            private var mediaId: String? = null,
            private var browsingPath: String = "/",
            private var browsingOrder: Int = 0,
            private var title: String? = null,
            private var subtitle: String? = null,
            private var description: String? = null,
            private var artUri: String? = null,
            private var artLargeUri: String? = null,
            private var liveData: LiveStreamInfo? = null,

            private var notificationContentTitle: CharSequence? = null,
            private var notificationContentText: CharSequence? = null,
            private var notificationSubText: CharSequence? = null,
            private var notificationArtUri: String? = null,

            private var castTitle: String? = null,
            private var castSubtitle: String? = null,
            private var castArtist: String? = null,
            private var castReleaseTimeSec: Long = 0,
            private var castImageUri: String? = null,
            private var extras: Bundle? = null
    ) {

        /**
         * The checks run in this order, and the first one that fails throws
         * IllegalArgumentException with its message. For example, a null mediaId makes
         * mediaId?.isNotEmpty() evaluate to null, which is not equal to true, so the first require
         * fails. An empty title fails the second require in the same way.
         */
        fun build(): PlayableItem {
            require(mediaId?.isNotEmpty() == true) {
                "mediaId can not be null or empty"
            }
            require(title?.isNotEmpty() == true) {
                "title can not be null or empty"
            }
            // The null check has to come before the path check, because the path check
            // dereferences source with the !! operator.
            require(source != null) {
                "source can not be null"
            }
            // A source with an empty path is rejected here, such as one built by the no-argument
            // constructors of PositionedSource, OffsetSource or LocalSource, which pass "" as the
            // path.
            require(source!!.path.isNotEmpty()) {
                "source.path can not be empty"
            }
            // The generated uuid is written back into the builder. Later build() calls on the same
            // builder therefore reuse it, and the items they produce share one uuid. Generating it
            // also changes what this builder's equals and hashCode return.
            if (uuid.isNullOrEmpty()) uuid = UUID.randomUUID().toString()
            // None of these !! operators can throw, because each value was either checked by a
            // require above or assigned on the previous line.
            return PlayableItem(uuid!!, source!!, mediaId!!,
                    browsingPath, browsingOrder, title!!, subtitle,
                    description, artUri, artLargeUri, liveData,
                    notificationContentTitle, notificationContentText,
                    notificationSubText, notificationArtUri,
                    castTitle, castSubtitle,
                    castArtist, castReleaseTimeSec, castImageUri, extras)
        }

        fun setArtUri(artUri: String?) = apply { this.artUri = artUri }
        fun setCastImageUri(castImageUri: String?) = apply { this.castImageUri = castImageUri }
        /**
         * The default release time is 0 when this setter is never called.
         */
        fun setCastReleaseTimeSec(castReleaseTimeSec: Long) = apply {
            this.castReleaseTimeSec = castReleaseTimeSec
        }
        fun setCastSubtitle(castSubtitle: String?) = apply { this.castSubtitle = castSubtitle }
        fun setCastTitle(castTitle: String?) = apply { this.castTitle = castTitle }
        fun setLiveData(liveData: LiveStreamInfo?) = apply { this.liveData = liveData }
        /**
         * Each '/' becomes a space, so "news/today" is stored as "news today". Unlike the other
         * setters, this one takes a non-null String.
         */
        fun setMediaId(mediaId: String) = apply { this.mediaId = mediaId.replace('/', ' ') }
        fun setNotificationContentText(notificationContentText: CharSequence?) =
                apply { this.notificationContentText = notificationContentText }
        fun setNotificationContentTitle(notificationContentTitle: CharSequence?) =
                apply { this.notificationContentTitle = notificationContentTitle }
        fun setSource(source: MediaSource2?) = apply { this.source = source }
        fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }
        fun setTitle(title: String?) = apply { this.title = title }

        /**
         * Fields are compared with ==, so each field uses its own equals and a null field matches
         * only another null. The comparison covers the same fields that hashCode combines.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            if (other !is PlayableItemBuilder) return false
            if (uuid != other.uuid) return false
            if (source != other.source) return false
            if (mediaId != other.mediaId) return false
            if (browsingPath != other.browsingPath) return false
            if (browsingOrder != other.browsingOrder) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (description != other.description) return false
            if (artUri != other.artUri) return false
            if (artLargeUri != other.artLargeUri) return false
            if (liveData != other.liveData) return false

            if (notificationContentTitle != other.notificationContentTitle) return false
            if (notificationContentText != other.notificationContentText) return false
            if (notificationSubText != other.notificationSubText) return false
            if (notificationArtUri != other.notificationArtUri) return false

            if (castTitle != other.castTitle) return false
            if (castSubtitle != other.castSubtitle) return false
            if (castArtist != other.castArtist) return false
            if (castReleaseTimeSec != other.castReleaseTimeSec) return false
            if (castImageUri != other.castImageUri) return false

            if (extras != other.extras) return false

            return true
        }

        /**
         * Combines the fields with the usual multiply-by-31 scheme, in the same order equals
         * compares them, so equal builders produce equal hashes. A null field adds 0 through
         * Kotlin's nullable hashCode, and Int overflow simply wraps around.
         */
        override fun hashCode(): Int {
            var hash = uuid.hashCode()
            hash = 31 * hash + source.hashCode()
            hash = 31 * hash + mediaId.hashCode()
            hash = 31 * hash + browsingPath.hashCode()
            hash = 31 * hash + browsingOrder.hashCode()
            hash = 31 * hash + title.hashCode()
            hash = 31 * hash + subtitle.hashCode()
            hash = 31 * hash + description.hashCode()
            hash = 31 * hash + artUri.hashCode()
            hash = 31 * hash + artLargeUri.hashCode()
            hash = 31 * hash + liveData.hashCode()

            hash = 31 * hash + notificationContentTitle.hashCode()
            hash = 31 * hash + notificationContentText.hashCode()
            hash = 31 * hash + notificationSubText.hashCode()
            hash = 31 * hash + notificationArtUri.hashCode()

            hash = 31 * hash + castTitle.hashCode()
            hash = 31 * hash + castSubtitle.hashCode()
            hash = 31 * hash + castArtist.hashCode()
            hash = 31 * hash + castReleaseTimeSec.hashCode()
            hash = 31 * hash + castImageUri.hashCode()

            return 31 * hash + extras.hashCode()
        }

        /**
         * Prints every field in declaration order, and a field that is still null appears as the
         * text null.
         */
        override fun toString(): String {
            return "Builder(" +
                    "uuid=$uuid, " +
                    "source=$source, " +
                    "mediaId=$mediaId, " +
                    "browsingPath=$browsingPath, " +
                    "browsingOrder=$browsingOrder, " +
                    "title=$title, " +
                    "subtitle=$subtitle, " +
                    "description=$description, " +
                    "artUri=$artUri, " +
                    "artLargeUri=$artLargeUri, " +
                    "liveData=$liveData, " +

                    "notificationContentTitle=$notificationContentTitle, " +
                    "notificationContentText=$notificationContentText, " +
                    "notificationSubText=$notificationSubText, " +
                    "notificationArtUri=$notificationArtUri, " +

                    "castTitle=$castTitle, " +
                    "castSubtitle=$castSubtitle, " +
                    "castArtist=$castArtist, " +
                    "castReleaseTimeSec=$castReleaseTimeSec, " +
                    "castImageUri=$castImageUri, " +
                    "extras=$extras" +
                    ")"
        }
    }

}
