/*
 * Holds the millisecond buffering and playing totals returned by QosModule.getSummary.
 */
package io.dravoza.dna.core

internal data class QosSummary constructor(val timeBuffering: Long, val timePlaying: Long) {

    override fun toString(): String {
        return "QosSummary [timePlaying:" + timePlaying + " timeBuffering:" + timeBuffering + " ]"
    }
}
