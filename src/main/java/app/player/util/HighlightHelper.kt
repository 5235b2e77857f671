package app.player.util

import fr.telrobex.player.webservice.model.highlights.HighlightList
import fr.telrobex.player.webservice.model.highlights.Highlight
import android.content.Context
import kotlin.math.abs

/**
 * When the highlights of a live video are asked for again: a minute after the last request;
 * which highlight a seek bar position selects; and how HighlightAccessibilityView lists them.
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

    /** The count through the given plurals, e.g. "3 temps forts". */
    fun formatCount(count: Int, context: Context, pluralsId: Int): String =
        context.resources.getQuantityString(pluralsId, count, count)

    /** A highlight's line in the list: its time, event name and title, e.g. "20h15 - But - France 1-0". */
    fun getLabel(highlight: Highlight): String =
        listOfNotNull(highlight.highlightedAt?.let { TimeFormatter.formatHourMinute(it) }, highlight.eventName, highlight.title)
            .filter { it.isNotBlank() }
            .joinToString(" - ")
}
