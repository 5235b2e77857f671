package analytics.attributes

import app.player.util.PianoFormatter
import core.content.ContentRequest
import player.action.AdEvent2
import player.action.AdEvent3
import player.action.OverlayEvent
import player.action.PauserollEvent
import player.action.PlayerState

/**
 * The properties of PianoTracker's events that depend on the event itself: watch progression, ad
 * break bounds, causes and the settings' labels. Empty values are dropped before sending.
 */
object PianoParamsFactory {

    fun copyWithoutBlankValues(params: Map<String, Any>): Map<String, Any> =
        params.filterValues { it.toString().isNotBlank() }

    /** How far the media was watched, in percent of its duration ("" when the duration is unknown). */
    fun progression(media: ContentRequest, position: Int?): String {
        val duration = media.media?.duration ?: 0
        if (duration <= 0 || position == null) return ""
        return (position.coerceIn(0, duration) * 100 / duration).toString()
    }

    fun contentCategoryParams(value: String?): Map<String, String> =
        mapOf("content_category" to PianoFormatter.slugify(value))

    fun zapetteTunnelParams(action: OverlayEvent.TitlePair): Map<String, String> =
        mapOf("tunnel_title" to PianoFormatter.slugify(action.title))

    /** The speed shown when the speed panel opens. */
    fun displayedSpeedLabel(event: PlayerState.SubtitleState): String? = event.subtitleLabel

    /** The speed chosen (the presenter sends the previous one, then the chosen one). */
    fun selectedSpeedLabel(event: PlayerState.SubtitleState): String? = event.subtitleLanguage

    fun adBreakParams(event: PlayerState): Map<String, String> = when (val action = actionOf(event)) {
        is AdEvent3.AdCappingPair -> bounds(action.start, action.end)
        is AdEvent3.AdCappingRange -> bounds(action.minCount, action.maxCount)
        is PauserollEvent.NoPauseroll -> mapOf("ad_break_position" to action.index.toString())
        else -> emptyMap()
    }

    fun adParams(event: PlayerState): Map<String, String> = when (val action = actionOf(event)) {
        is AdEvent3.AdCappingRange -> mapOf(
            "ad_played_from" to action.minPosition.toString(),
            "ad_played_to" to action.maxPosition.toString()
        )
        is AdEvent2.TimestampEvent -> mapOf("ad_timestamp" to action.timestamp.toString())
        else -> emptyMap()
    }

    fun midrollAdParams(event: PlayerState.OverlayState): Map<String, String> =
        mapOf("midroll_position" to (event.position?.toString() ?: ""))

    fun midrollCause(event: PlayerState.OverlayState): String? = when (val action = event.overlayAction) {
        is AdEvent3.NoMidroll -> action.noMidrollCause.name
        AdEvent3.ON_CAPPING -> "capping"
        else -> null
    }

    fun pauserollCause(event: PlayerState.MediaState): String? =
        (event.mediaAction as? PauserollEvent.NoPauseroll)?.noPauserollCause?.name

    fun seekLabel(event: PlayerState.SeekState): String = PianoFormatter.slugify(event.seekAction.name)

    /** Where a timeshift seek went, in percent of the programme. */
    fun timeshiftSeekLabel(startOffset: Int): String = "seek_$startOffset"

    private fun bounds(start: Int?, end: Int?): Map<String, String> =
        listOfNotNull(start?.let { "ad_break_start" to it.toString() }, end?.let { "ad_break_end" to it.toString() }).toMap()

    private fun actionOf(event: PlayerState): Any? = when (event) {
        is PlayerState.OverlayState -> event.overlayAction
        is PlayerState.MediaState -> event.mediaAction
        is PlayerState.DaiActionState -> event.daiAction
        else -> null
    }
}
