package io.dravoza.dna.core.system

class CpuGauge(private val samplingCount : Int = 6) {
    private var counter : Long = 0;
    private val gauge = Array<Double>(samplingCount, { Double.NaN })

    // Stores the value in a ring buffer and returns the average of the valid samples
    fun update(value: Double): Double {
        // NaN is never stored, and the average stays NaN until a valid sample arrives.
        if (!value.isNaN()) {
            gauge[(counter++ % samplingCount).toInt()] = value;
        }

        return gauge.filter { !it.isNaN() }.average()
    }
}
