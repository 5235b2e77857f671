/*
 * Estimates CPU usage from the 1-minute load average printed by uptime, scaled to a percentage of
 * the available processors. The polling loop, gauge, atomic usage value, start/close pair and
 * compatibility check follow the same pattern as the top-based observer, with NaN fed into the
 * gauge whenever a reading fails.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.execute
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@DnaBean
internal class CpuUpTimeObserver(private val context: CoroutineContext,
                                 private val slidingWindowSize: Int,
                                 private val pollingDelay: Long,
                                 private val availableProcessors: Int = Runtime.getRuntime().availableProcessors()) : CpuObserver {

    private var cpuObserverJob: Job? = null

    private val _usage = AtomicReference(0.0)
    override val usage: Double
        get() = _usage.get()

    @Throws(IOException::class)
    private fun measureCpuUsage(): Double =
            execute(arrayOf("uptime")) { output ->
                parseUpTimeOutput(output)
            }.takeUnless(Double::isNaN)?.let { it * 100.0 / availableProcessors } ?: Double.NaN

    // Third value from the end is the 1-minute load average
    internal fun parseUpTimeLine(line: String) = line.split(':', ',')
            .asReversed()
            .getOrNull(2)
            ?.toDoubleOrNull()

    /**
     * Only the first output line is read, and empty output gives NaN.
     */
    internal fun parseUpTimeOutput(lines: Sequence<String>) = lines.firstOrNull()?.let { parseUpTimeLine(it) } ?: Double.NaN

    private fun observer() = GlobalScope.launch(context) {
        val gauge = CpuGauge(slidingWindowSize)
        while (isActive) {
            _usage.set(gauge.update(
                    try {
                        measureCpuUsage()
                    } catch (e: Exception) {
                        coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, e)
                        Double.NaN
                    }))
            delay(pollingDelay)
        }
    }

    override fun start() {
        cpuObserverJob = observer()
    }

    override fun close() {
        cpuObserverJob?.cancel()
    }

    override fun isDeviceCompatible(): Boolean = try {
        !measureCpuUsage().isNaN()
    } catch (e: Exception) {
        false
    }
}
