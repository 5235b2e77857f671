package io.dravoza.dna.core.system

import io.dravoza.dna.core.context.bean.AutoStartable

/**
 * Measures the CPU usage in percent; NaN when it can't be measured.
 */
interface CpuObserver : AutoStartable, AutoCloseable {
    val usage: Double

    fun isDeviceCompatible(): Boolean
}
