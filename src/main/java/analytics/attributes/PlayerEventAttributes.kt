/*
 * Turns player events, settings and content requests into analytics labels and attribute maps. The
 * object holds no state. Each function reads one event or setting and returns either a single
 * label or a map of attribute keys to values, and most text values pass through
 * SlugFormatter.slugify. Watched percentages go from computePercent through percentOf into the
 * ten-point buckets of percentRange. Speeds go through formatDecimal. Maps built with linkedMapOf
 * keep their insertion order, and copyWithoutBlankValues can strip entries whose values print as
 * blank.
 */
package analytics.attributes

import android.content.Context
import fr.telrobex.player.ads.NoMidrollCause
import fr.telrobex.player.ads.NoPauserollCause
import app.player.util.AccessibilityHelper
import app.player.util.Quality
import app.player.util.SlugFormatter
import media.AudioTrack
import media.NoAdCause
import core.content.ContentRequest
import player.action.MidrollEvent
import player.action.AdPlacement
import player.action.OverlayEvent
import player.action.PauserollEvent
import player.action.PlayerState
import settings.AutoStartSettings
import settings.BadgeType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

object PlayerEventAttributes {

    /**
     * Each listed BadgeType maps to a fixed label. A null type or any type not listed falls to the
     * else branch and yields an empty string, which copyWithoutBlankValues would remove.
     */
    fun nextActionName(event: BadgeType?): String = when (event) {
        BadgeType.COMING_NEXT -> "tunnel_comingnext"
        BadgeType.NEXT_BUTTON -> "tunnel_next"
        BadgeType.AUTO_NEXT -> "tunnel_auto"
        BadgeType.PREVIOUS_BUTTON -> "tunnel_previous"
        BadgeType.ZAPPING -> "zapette"

        BadgeType.TV_ZAPPING_TUNNEL -> "zapette_tunnel_tv"
        BadgeType.TUNNEL_VIEW -> "tunnel"
        BadgeType.RETRY_AFTER_ERROR -> "reessayer"
        BadgeType.RELAUNCH_AFTER_INACTIVITY -> "relancer"
        BadgeType.RECOMMENDATION -> "recommandation"
        BadgeType.PLAY_AGAIN_BUTTON -> "rejouer"
        else -> ""
    }

    /**
     * Buckets span ten points each, and 100 is folded into the last one, so 37 gives "30-40" and
     * 100 gives "90-100". Negative values, values above 100 and null give null.
     */
    fun percentRange(percent: Int?): String? = when (percent) {
        in 0..9 -> "0-10"
        in 10..19 -> "10-20"
        in 20..29 -> "20-30"
        in 30..39 -> "30-40"
        in 40..49 -> "40-50"
        in 50..59 -> "50-60"
        in 60..69 -> "60-70"
        in 70..79 -> "70-80"
        in 80..89 -> "80-90"
        in 90..100 -> "90-100"
        else -> null
    }

    /**
     * A null position returns null at once. Otherwise computePercent returns null for live content
     * or for a missing or zero duration, so no bucket is produced.
     */
    fun watchedPercentRange(media: ContentRequest, positionMs: Int?): String? {
        val percent = positionMs?.let {
            media.computePercent(it)
        } ?: return null

        return percentRange(percent)
    }

    /**
     * Only a SourcedPlacement start action can give a reason. Any other action, or a NoAdCause not
     * listed, returns null.
     */
    fun adUnavailableReason(event: PlayerState.StartState): String? {
        val placement = event.startAction as? AdPlacement.SourcedPlacement ?: return null

        return when (placement.source) {
            NoAdCause.DISABLED -> "publicite_desactivee"
            NoAdCause.EMPTY_ADS -> "pas_de_publicite_renvoyee"
            NoAdCause.CAPPING -> "capping_client"
            NoAdCause.SERVICE_UNAVAILABLE -> "publicite_bloquee"
            else -> null
        }
    }

    /**
     * Works on a copy, so the input map is left unchanged. Removing through the values view drops
     * whole entries whose value prints as blank, such as "" or "  ". A Boolean false prints as
     * "false" and is kept.
     */
    fun copyWithoutBlankValues(map: Map<String, Any>): MutableMap<String, Any> {
        return map
            .toMutableMap()
            .apply {
                values.removeAll { it.toString().isBlank() }
            }
    }

    fun autoStartOption(event: AutoStartSettings): String {
        val autoStart = if (event.isActive) "active" else "desactive"
        // The second half is "active" whenever isNextOnly is set; otherwise it repeats the first
        // half. For example, isActive false with isNextOnly true gives "desactive-active", and
        // both false give "desactive-desactive".
        val recommendationMode = if (event.isNextOnly) "active" else autoStart

        return "$autoStart-$recommendationMode"
    }

    fun autoStartAttributes(attrs: AutoStartSettings): Map<String, String> {
        return linkedMapOf(
            "option_autostart" to autoStartOption(attrs),
        )
    }

    fun contentCategoryAttributes(event: PlayerState): Map<String, String> {
        return linkedMapOf<String, String>().apply {
            // Each key is written only when the whole chain and that value are non-null, so the
            // map can come back empty.
            event.session
                ?.info
                ?.markers
                ?.piano
                ?.let { piano ->
                    piano.videoCategory?.let { category ->
                        this["category"] = SlugFormatter.slugify(category)
                    }
                    piano.videoSubCategory?.let { category ->
                        this["sub_category"] = SlugFormatter.slugify(category)
                    }
                }
        }
    }

    fun seekLabel(percent: Int?): String? {
        // A null percent gives null. Otherwise the bucket is appended, so 45 gives "seek_40-50".
        return percent?.let { "seek_${percentRange(it)}" }
    }

    fun skipDeltaLabel(event: PlayerState.SeekState): String {
        // A null position counts as 0. For example, seekTime 30 with position 0 gives 3 and
        // "plus_10_x3", while seekTime 0 with position 20 gives -2 and "moins_10_x2". A zero delta
        // takes the plus form.
        val deltaSeconds = (event.seekTime - (event.position ?: 0)) / 10

        return if (deltaSeconds < 0) {
            "moins_10_x${abs(deltaSeconds)}"
        } else {
            "plus_10_x$deltaSeconds"
        }
    }

    fun zappingAttributes(
        zappingType: Int,
        hasDisplayedPip: Boolean,
        hasDisplayedHighlight: Boolean,
    ): Map<String, Any> {
        return linkedMapOf<String, Any>().apply {
            // Type 0 means the option is off; any other value is embedded, so 2 gives "active-2".
            // The two flags are stored as Booleans, which is why this map is typed Map<String,
            // Any>.
            this["option_zap"] = if (zappingType == 0) "desactive" else "active-$zappingType"
            this["option_livechat"] = hasDisplayedPip
            this["option_highlights"] = hasDisplayedHighlight
        }
    }

    fun positionAttributes(value: String): Map<String, String> {
        return linkedMapOf(
            "position" to SlugFormatter.slugify(value),
        )
    }

    fun loggedAttributes(event: PlayerState, loggedIn: Boolean?): Map<String, String> {
        return linkedMapOf<String, String>().apply {
            // A null loggedIn becomes an empty string, so the key is still present in the map.
            this["content_logged"] = loggedIn?.toString().orEmpty()

            event.session
                ?.pianoTrackingData
                ?.zone
                ?.let { zone ->
                    this["zone"] = SlugFormatter.slugify(zone)
                }
        }
    }

    /**
     * AdCappingRange fills both the expected keys and the actual keys. AdCappingPair fills only
     * the expected pair. Every other overlay action gives an empty map.
     */
    fun breakExpectedAttributes(event: PlayerState.OverlayState): Map<String, String> {
        return when (val action = event.overlayAction) {
            is MidrollEvent.AdCappingRange -> {
                mapOf(
                    "break_duration_expected" to SlugFormatter.slugify(action.minCount.toString()),
                    "break_ads_number_expected" to SlugFormatter.slugify(action.maxCount.toString()),

                    "break_duration" to SlugFormatter.slugify(action.minPosition.toString()),
                    "break_ads_number" to SlugFormatter.slugify(action.maxPosition.toString())
                )
            }

            is MidrollEvent.AdCappingPair -> {
                mapOf(
                    "break_duration_expected" to SlugFormatter.slugify(action.start.toString()),
                    "break_ads_number_expected" to SlugFormatter.slugify(action.end.toString()),
                )
            }

            else -> emptyMap()
        }
    }

    /**
     * IndexRange fills only the expected keys. RangePlacement also fills the actual duration and
     * count keys. Any other start action gives an empty map.
     */
    fun breakAttributes(event: PlayerState.StartState): Map<String, String> {
        return when (val action = event.startAction) {
            is AdPlacement.IndexRange -> {
                mapOf(
                    "break_duration_expected" to SlugFormatter.slugify(action.minIndex.toString()),
                    "break_ads_number_expected" to SlugFormatter.slugify(action.maxIndex.toString()),
                )
            }

            is AdPlacement.RangePlacement -> {
                mapOf(
                    "break_duration_expected" to SlugFormatter.slugify(action.low.toString()),
                    "break_ads_number_expected" to SlugFormatter.slugify(action.high.toString()),

                    "break_duration" to SlugFormatter.slugify(action.end.toString()),
                    "break_ads_number" to SlugFormatter.slugify(action.duration.toString()),
                )
            }

            else -> emptyMap()
        }
    }

    fun originAttributes(event: PlayerState): Map<String, String> {
        return linkedMapOf<String, String>().apply {
            // Returns an empty map when there is no session or no piano tracking data. Neither
            // origin keys nor the tunnel place are written in that case.
            val session = event.session ?: return@apply
            val pianoTrackingData = session.pianoTrackingData ?: return@apply

            if (session is ContentRequest.FtvVideo) {
                val tunnelPlace = session.tunnelPlace
                val tunnelIndex = session.tunnelIndex

                // The tunnel place is written only for FtvVideo sessions that have both a
                // non-empty place and an index, joined with "/".
                if (tunnelPlace.isNotEmpty() && tunnelIndex != null) {
                    this["place_tunnel"] = SlugFormatter.join(tunnelPlace, tunnelIndex.toString(), separator = "/")
                }
            }

            this["origin_page"] = SlugFormatter.slugify(pianoTrackingData.originPage)
            this["origin_page_type"] = SlugFormatter.slugify(pianoTrackingData.originPageType)
            this["position"] = SlugFormatter.slugify(pianoTrackingData.positionVignette)
        }
    }

    fun startupAttributes(context: Context, event: PlayerState.StartState): Map<String, String> {
        return linkedMapOf<String, String>().apply {
            this["langue_demarrage"] = startupLanguage(event.startAction.primary)
            this["sous_titres_demarrage"] = startupSubtitlesLabel(event.startAction.secondary)
            this["vitesse_demarrage"] = when {
                // Live and trailer sessions always report the default speed, "defaut_1", whatever
                // ratio the start action holds.
                event.session?.isLive == true || event.session?.isTrailer == true -> startupSpeedLabel(null)
                else -> startupSpeedLabel(event.startAction.ratio)
            }
            this["qualite_demarrage"] = startupQualityLabel(context, event.startAction.tracker)
            this["accessibilite_demarrage"] =
                if (AccessibilityHelper.isTouchExplorationOn(context)) "active" else "desactive"
        }
    }

    fun tabAttributes(action: OverlayEvent.TitlePair): Map<String, String> {
        // The tab key exists only when the title is non-null; otherwise an empty map is returned.
        return action.title
            ?.let { mapOf("tab" to it) }
            .orEmpty()
    }

    fun contentMetadataAttributes(event: PlayerState): Map<String, String> {
        return linkedMapOf<String, String>().apply {
            // Each field is added only when it is non-null. The video factory id is stored as is,
            // while the other fields are slugified.
            event.session
                ?.info
                ?.markers
                ?.piano
                ?.let { piano ->
                    piano.videoTitle?.let { title ->
                        this["content_title"] = SlugFormatter.slugify(title)
                    }
                    piano.diffusionDate?.let { date ->
                        this["content_diffusion_date"] = SlugFormatter.slugify(date)
                    }
                    piano.videoFactoryId?.let { id ->
                        this["video_factory_id"] = id
                    }
                    piano.season?.let { season ->
                        this["season"] = SlugFormatter.slugify(season)
                    }
                }
        }
    }

    private fun ContentRequest.computePercent(
        positionMs: Int,
        durationMs: Int? = null,
    ): Int? {
        if (isLive) {
            return null
        }

        // An explicit durationMs takes precedence over the media's own duration. No caller in this
        // object passes one.
        val effectiveDuration = durationMs
            ?: internalMedia?.duration

        return percentOf(
            partMs = positionMs,
            totalMs = effectiveDuration,
        )
    }

    private fun percentOf(partMs: Int?, totalMs: Int?): Int? {
        if (totalMs == null || partMs == null || totalMs == 0) {
            return null
        }

        // Multiplying as a Float avoids Int overflow in partMs * 100, and toInt then truncates. So
        // 45_000 of 60_000 gives 75, and a position past the end gives more than 100, which
        // percentRange turns into null.
        return ((partMs * 100f) / totalMs).toInt()
    }

    private fun Float.formatDecimal(): String {
        // The "0.##" pattern drops trailing zeros and keeps at most two decimals. US symbols force
        // a dot separator whatever the device locale, so 1f gives "1", 1.5f gives "1.5" and 1.333f
        // gives "1.33".
        return DecimalFormat(
            "0.##",
            DecimalFormatSymbols(Locale.US),
        ).format(this)
    }

    private fun Float?.formatSpeed(): String {
        // A missing speed is treated as normal speed and formatted as "1".
        return (this ?: 1f).formatDecimal()
    }

    fun playbackRateLabel(event: PlayerState.SubtitleState): String =
        event.subtitleLabel?.toFloat().formatSpeed()

    fun speedRangeLabel(event: PlayerState.SubtitleState): String {
        // Joins two formatted speeds with an underscore, for example "1_1.5". A missing side
        // becomes "1".
        return "${event.subtitleLabel?.toFloat().formatSpeed()}_${event.subtitleLanguage?.toFloat().formatSpeed()}"
    }

    private fun startupLanguage(audioTrack: AudioTrack?): String {
        // The suffix is the same for every track. Only the prefix depends on whether a language is
        // set.
        val languageSuffix = SlugFormatter.join()

        return when {
            audioTrack?.language == null -> "defaut_$languageSuffix"
            else -> "preference_$languageSuffix"
        }
    }

    private fun startupSubtitlesLabel(subtitleTrack: AudioTrack?): String {
        val languageSuffix = SlugFormatter.join()

        return when {
            subtitleTrack?.language == null -> "defaut_$languageSuffix"
            // A "-1" language, like any other non-null language, yields the preference prefix.
            subtitleTrack.language == "-1" -> "preference_$languageSuffix"
            else -> "preference_$languageSuffix"
        }
    }

    private fun startupQualityLabel(
        context: Context,
        qualityTracker: Quality.QualityLevel?,
    ): String {
        return when (qualityTracker) {
            // With no chosen quality, the label of Quality's default level is reported under the
            // default prefix.
            null -> "defaut_${Quality.defaultLevel().label(context)}"
            else -> "preference_${qualityTracker.label(context)}"
        }
    }

    private fun startupSpeedLabel(ratio: Float?): String {
        return when (ratio) {
            null -> "defaut_${1f.formatDecimal()}"
            else -> "preference_${ratio.formatDecimal()}"
        }
    }

    fun midrollCauseLabel(event: PlayerState.OverlayState): String? {
        return when (event.overlayAction) {
            // OnCapping is a single object compared by equality. NoMidroll is smart-cast, so its
            // cause can be read, and every NoMidrollCause has a label. Other overlay actions give
            // null.
            MidrollEvent.OnCapping -> "capping_client"

            is MidrollEvent.NoMidroll -> when (event.overlayAction.cause) {
                NoMidrollCause.DISABLED -> "publicite_desactivee"
                NoMidrollCause.EMPTY_ADS -> "pas_de_publicite_renvoyee"
                NoMidrollCause.SERVICE_NOT_AVAILABLE -> "publicite_bloquee"
            }

            else -> null
        }
    }

    fun pauserollCauseLabel(event: PlayerState.MediaState): String? {
        // Only NoPauseroll carries a cause. Every other media action gives null.
        if (event.mediaAction !is PauserollEvent.NoPauseroll) {
            return null
        }

        val cause = when (event.mediaAction.cause) {
            NoPauserollCause.EMPTY_ADS -> "pas_de_publicite_renvoyee"
            NoPauserollCause.SERVICE_NOT_AVAILABLE -> "publicite_bloquee"
            NoPauserollCause.ADS_ERROR -> "publicite_erreur"
            NoPauserollCause.ADS_USED -> "publicite_consommee"
            NoPauserollCause.ADS_NOT_CHARGED -> "publicite_non_chargee"
        }

        // Only ADS_USED gets the index appended, so index 2 gives "publicite_consommee_2".
        return if (event.mediaAction.cause == NoPauserollCause.ADS_USED) {
            "${cause}_${event.mediaAction.index}"
        } else {
            cause
        }
    }
}
