/*
 * Sends the playback position and time ranges to the page by building a Panama.updateMediaElement
 * call and running it through the call executor.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.appendWithComma
import io.dravoza.dna.core.utils.deleteLastChar
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.core.utils.encodeAndAppendWithComma

@DnaBean
internal class MediaElementHandler(private val callExecutor: CallExecutor) {
    /**
     * Encoded once and reused whenever the range list is empty, so the script always receives at
     * least one range.
     */
    private val defaultTimeRange = with(StringBuilder()) { encodeAndAppend(TimeRange(0, 0)) }.toString()

    fun updateMediaElement(playbackPosition: Long, timeRanges: List<TimeRange>) {
        val javascript = buildString {
            append("Panama.updateMediaElement(")
            // The position is divided by 1000 before it is sent, so 2500 becomes 2.5.
            appendWithComma(playbackPosition.toDouble() / 1_000.0)
            when (timeRanges.size) {
                0 -> {
                    append(defaultTimeRange)
                }
                1 -> {
                    encodeAndAppend(timeRanges.first())
                }
                else -> {
                    timeRanges.forEach { encodeAndAppendWithComma(it) }
                    // Removes the trailing character left by the last encodeAndAppendWithComma
                    // call.
                    deleteLastChar()
                }
            }
            append(");")
        }

        callExecutor.execute(javascript)
    }
}
