package app.player.util

import fr.telrobex.player.webservice.model.highlights.HighlightList
import fr.telrobex.player.webservice.model.highlights.Highlight
import kotlin.math.abs

/**
 * When the highlights of a live video are asked for again: a minute after the last request; and
 * which highlight a seek bar position selects.
 */
object HighlightHelper {
    private const val REFRESH_MILLIS = 60_000L

    fun nextUpdateTime(lastRequestTime: Long?): Long =
        (lastRequestTime ?: System.currentTimeMillis()) + REFRESH_MILLIS

    /**
     * The highlight nearest to position (seconds on a seek bar of timeRange seconds, placed as
     * HighlightView places its pins), if it lies within 2% of the range; low-end devices, whose
     * seek events come further apart, get twice that window.
     */
    fun findClosestHighlight(highlightList: HighlightList?, position: Int, timeRange: Int, timeDelay: Long?, lowEndDevice: Boolean): Highlight? {
        val window = maxOf(1, timeRange / 50) * (if (lowEndDevice) 2 else 1)
        return highlightList?.highlights
            ?.mapNotNull { highlight ->
                TimeFormatter.computeRemainingSeconds(highlight.highlightedAt?.time, timeRange, timeDelay)
                    ?.let { highlight to abs(it - position) }
            }
            ?.filter { it.second <= window }
            ?.minByOrNull { it.second }
            ?.first
    }
}
