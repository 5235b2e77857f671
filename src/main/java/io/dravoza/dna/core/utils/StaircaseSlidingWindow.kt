/*
 * Keeps a time-weighted average of values, each holding from its update until the next, like steps
 * of a staircase. update closes the open step and appends a new one. computeAverage prunes the
 * steps and clips them to a window ending now, then weights each value by its duration.
 */
package io.dravoza.dna.core.utils

class StaircaseSlidingWindow(
    private val expiration: Long,
    private val clock: Clock = SystemClock
) {
    private var records: MutableList<Record> = ArrayList()

    fun computeAverage(hintWindow: Long = SystemClock.currentTimeMillis()): Double {
        if (records.isEmpty()) {
            return 0.0
        }

        val now = clock.currentTimeMillis()
        // The window starts at now minus the smaller of hintWindow and expiration, but never
        // before the oldest step.
        val startTimestamp = maxOf(now - minOf(hintWindow, expiration), records.first().timestamp)
        records.last().duration = now - records.last().timestamp
        records = records.filter { record -> record.timestamp >= startTimestamp }.toMutableList()

        if (records.isEmpty()) {
            return 0.0
        }

        val totalDuration = now - startTimestamp
        if (totalDuration == 0L) {
            return 0.0
        }

        records.first().timestamp = startTimestamp
        records.first().duration =
            if (records.size == 1) now - records.first().timestamp
            else records[1].timestamp - records.first().timestamp

        // Example: value 2 at t=0 and value 4 at t=10, with now 20 and the window starting at 0,
        // give a total of 20 and a result of 2*10/20 + 4*10/20 = 3.
        return records.map { it.value * it.duration / totalDuration }.sum()
    }

    fun update(value: Double) {
        val now = clock.currentTimeMillis()
        if (records.isNotEmpty()) {
            records.last().duration = now - records.last().timestamp
        }
        records.add(Record(value = value, timestamp = now))
    }
}
