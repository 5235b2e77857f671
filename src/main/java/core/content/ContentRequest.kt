package core.content

import app.player.config.PlayOrigin
import com.google.android.exoplayer2.offline.StreamKey
import fr.telrobex.player.ads.AdsConfig
import fr.telrobex.player.webservice.model.gateway.InfoOeuvre
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import fr.telrobex.player.webservice.model.highlights.HighlightList

/**
 * What the player is asked to play: a video or an audio, named by its id ([value]) or, for
 * [ContentType.URL], by its stream address. The content scheduler fills [infoOeuvre] from the
 * gateway and [media] with the stream to play.
 */
sealed class ContentRequest(
    var value: String,
    var type: ContentType = ContentType.ID,
) {

    enum class ContentType { ID, URL, OFFLINE, DOWNLOAD }

    /** The gateway answer for this content, set by the content retriever. */
    var infoOeuvre: InfoOeuvre? = null

    /** The stream to play, set by the content retriever (or at once for a URL). */
    var media: InternalMedia? = null

    /** A gateway address to ask instead of the default one; the id is appended to it. */
    var customUrl: String? = null

    /** The titles that the host gives the media, shown before the gateway's (player.ui.TitleFormatter). */
    var title: String? = null
    var additionalTitle: String? = null

    /** Whether the player is shown expanded (its frame filling its parent, on black). */
    var isExpanded: Boolean = false

    /** Where playback starts, in seconds; -1 lets the player choose. */
    var startPosition: Int = -1

    fun setStartPosition(position: Long) {
        startPosition = (position / 1000L).toInt()
    }

    fun startOffset(): Int = startPosition

    fun setStartOffset(offset: Int) {
        startPosition = offset
    }

    /** The IMA ad tag of this content, when the host gives one (ads.AdsTracker). */
    var adTagUrl: String? = null

    /** The host page's Piano values, which the player's Piano hits carry. */
    var integratorInfo: FtvPianoTrackingData = FtvPianoTrackingData()

    /** What started this playback (the player's buttons, a recommendation, the host app). */
    var playOrigin: PlayOrigin? = null

    /** The watch times, in seconds, at which the trackers are told how far the media was watched. */
    var watchMilestones: List<Int>? = null

    fun contentIds(): List<Int>? = watchMilestones

    /** Whether the stream is a live one without the timeshift of a programme. */
    fun isLiveStream(): Boolean = isLive() && !isTimeshiftable()

    open fun isTimeshiftable(): Boolean = false

    fun isLive(): Boolean = media?.live ?: false

    override fun toString(): String = "${javaClass.simpleName}(value=$value, type=$type)"

    class FtvVideo(value: String, type: ContentType = ContentType.ID) : ContentRequest(value, type) {

        /** The CDN asked of the gateway; null lets the gateway choose. */
        enum class Source { AKAMAI }

        var source: Source? = null
        var adsConfig: AdsConfig? = null
        var daiUrl: String? = null

        /** The stream keys of a downloaded video, to play only what was downloaded. */
        var playbackInfo: List<StreamKey>? = null

        /** Whether the video is played on its own or as a recommendation. */
        enum class PlaybackType { SINGLE, RECOMMENDATION }

        var playbackType: PlaybackType = PlaybackType.SINGLE

        /** Where the video stands in the host's playlist, one-based, and the playlist's length. */
        var playlistIndex: String = ""
        var playlistCount: Int? = null

        /** How the video was reached, and for the tunnel its id and place in it. */
        var contentSource: ContentSource2? = null
        var tunnelId: String? = null
        var tunnelIndex: Int? = null

        val hasHighlights: Boolean
            get() = (infoOeuvre as? InfoOeuvreVideo)?.video?.hasHighlights ?: false

        val isTimeshift: Boolean
            get() = (infoOeuvre as? InfoOeuvreVideo)?.video?.timeshiftable.let { it == "manuel" || it == "auto" }

        override fun isTimeshiftable(): Boolean = isTimeshift

        /** Whether a preroll was allowed for this video by the ads module. */
        private var prerollAllowed: Boolean = false

        fun setPrerollEnabled(enabled: Boolean) {
            prerollAllowed = enabled
        }

        fun isPrerollEnabled(): Boolean = prerollAllowed

        fun highlights(): HighlightList? = media?.highlightList

        fun getVideoId(): String? = infoOeuvre?.id ?: value

        companion object {
            @JvmStatic
            fun fromId(id: String) = FtvVideo(id, ContentType.ID)

            @JvmStatic
            fun fromUrl(url: String) = FtvVideo(url, ContentType.URL).apply {
                media = InternalMedia(contentId = url, url = url, type = ContentType.URL)
            }
        }
    }

    class FtvAudio(value: String, type: ContentType = ContentType.ID) : ContentRequest(value, type) {
        companion object {
            @JvmStatic
            fun fromId(id: String) = FtvAudio(id, ContentType.ID)
        }
    }
}
