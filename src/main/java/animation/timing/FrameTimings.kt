/*
 * Clamps short frame durations in place, derives each frame's start offset, and sums the total,
 * all in milliseconds.
 */
package animation.timing

class FrameTimings {
    fun clampShortFrames(frameDurationMs: IntArray) {
        for (i in frameDurationMs.indices) {
            // Durations of 10 or less, negatives included, become 100.
            if (frameDurationMs[i] <= 10) frameDurationMs[i] = 100
        }
    }

    fun frameStartOffsets(frameDurationsMs: IntArray): IntArray {
        val out = IntArray(frameDurationsMs.size)
        var acc = 0
        for (i in frameDurationsMs.indices) {
            // Exclusive prefix sum: [100, 50, 30] gives [0, 100, 150].
            out[i] = acc
            acc += frameDurationsMs[i]
        }
        return out
    }

    fun totalDuration(frameDurationMs: IntArray): Int {
        var total = 0
        frameDurationMs.forEach { total += it }
        return total
    }

    companion object
}
