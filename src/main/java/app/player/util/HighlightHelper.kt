package app.player.util

/**
 * When the highlights of a live video are asked for again: a minute after the last request.
 */
object HighlightHelper {
    private const val REFRESH_MILLIS = 60_000L

    fun nextUpdateTime(lastRequestTime: Long?): Long =
        (lastRequestTime ?: System.currentTimeMillis()) + REFRESH_MILLIS
}
