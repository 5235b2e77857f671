/*
 * Samples per-core CPU counters from /proc/stat on a background coroutine and publishes a smoothed
 * average usage. start launches the loop, which first reads a baseline snapshot, then on each poll
 * re-reads the file, diffs every core against its previous counters, averages the per-core
 * percentages, feeds that into a CpuGauge and stores the result in an atomic that usage reads.
 * close cancels the job, which also closes the file.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.lineSequence
import io.dravoza.dna.core.utils.percentageOf
import io.dravoza.dna.core.utils.setAndGet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

@DnaBean
internal class CpuProcStatObserver(
    private val context: CoroutineContext,
    private val slidingWindowSize: Int,
    private val pollingDelay: Long,
    private val availableProcessors: Int = Runtime.getRuntime().availableProcessors()
) : CpuObserver {

    private var cpuObserverJob: Job? = null
    private val splitRegex = Regex(" +")
    /**
     * Latest smoothed value; usage reads 0.0 until the first sample is stored.
     */
    private val _usage = AtomicReference(0.0)

    // Average usage across cores since the previous sample; previousCoreMetrics is updated in place.
    internal fun measureCpu(lines: Sequence<String>, previousCoreMetrics: MutableList<CoreMetrics>): Double =
        lines.drop(1)
            .take(availableProcessors)
            .filter { it.startsWith("cpu") }
            .let { coreLines ->
                (0 until availableProcessors).asSequence()
                    .map { i ->
                        coreLines.mapNotNull { parseCoreLine(i, it) }.firstOrNull()
                            ?: previousCoreMetrics[i]
                    }
                    .mapIndexed { i, latestCoreMetric ->
                        with(latestCoreMetric.minus(previousCoreMetrics.set(i, latestCoreMetric))) {
                            // The set call returns the old snapshot, so this subtracts the
                            // previous counters from the new ones. A core with no line reuses its
                            // previous metrics, giving a zero-delta diff; NaN percentages are
                            // filtered, and if every core is NaN, the average of the empty
                            // sequence is NaN.
                            used.percentageOf(getTotal())
                        }
                    }
                    .filter { !it.isNaN() }
                    .average()
            }

    /**
     * Returns null unless the line starts with "cpu$i"; otherwise it reads the counters after the
     * label, turning non-numeric fields into 0.
     */
    internal fun parseCoreLine(i: Int, line: String): CoreMetrics? {

        if (!line.startsWith("cpu$i")) return null

        // Example: "cpu0 10 0 5 100" splits on runs of spaces, drops the label and gives [10, 0,
        // 5, 100], which is then padded with six zeros.
        val parts = splitRegex.split(line, 0).drop(1).asSequence()
            .map { it.toLongOrNull() ?: 0L }
            .toMutableList()

        // Missing columns count as zero
        while (parts.size < 10) {
            parts.add(0)
        }

        return CoreMetrics(
            parts[0],
            parts[1],
            parts[2],
            parts[3],
            parts[4],
            parts[5],
            parts[6],
            parts[7],
            parts[8],
            parts[9]
        )
    }

    /**
     * Skips the first line, the aggregate row, and considers at most availableProcessors following
     * lines. Any core without a matching line gets block(i), which defaults to an empty
     * CoreMetrics.
     */
    internal fun parseProcStatContent(
        lines: Sequence<String>,
        block: (Int) -> CoreMetrics = { CoreMetrics() }
    ): Sequence<CoreMetrics> =
        lines.drop(1)
            .take(availableProcessors)
            .filter { it.startsWith("cpu") }
            .let { lines ->
                (0 until availableProcessors).asSequence().map { i ->
                    lines.mapNotNull { parseCoreLine(i, it) }.firstOrNull() ?: block(i)
                }
            }

    private fun observer() = GlobalScope.launch(context) {

        val smoothedCpuLoad = CpuGauge(slidingWindowSize)
        val statFile = "/proc/stat"

        val statReader = RandomAccessFile(statFile, "r")
        // Runs on normal completion and on cancellation, so the reader is closed either way.
        coroutineContext[Job]?.invokeOnCompletion { statReader.close() }

        // Baseline snapshot, so the first measurement is already a difference.
        val previousCoreMetrics = parseProcStatContent(statReader.lineSequence()).toMutableList()

        while (isActive) {
            val cpuLoad: Double = try {
                measureCpu(statReader.lineSequence(), previousCoreMetrics)
            } catch (e: Exception) {
                // Reported only if the context carries a handler; the NaN sample is still passed
                // to the gauge.
                coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, e)
                Double.NaN
            }
            _usage.setAndGet(smoothedCpuLoad.update(cpuLoad))
            delay(pollingDelay)
        }
    }

    override fun close() {
        cpuObserverJob?.cancel()
    }

    override val usage: Double
        get() = _usage.get()

    /**
     * Compatible when the file opens and yields at least one line.
     */
    override fun isDeviceCompatible(): Boolean =
        try {
            RandomAccessFile("/proc/stat", "r").use { it.readLine() != null }
        } catch (e: Exception) {
            false
        }

    override fun start() {
        // Keeps the job so close can cancel it.
        cpuObserverJob = observer()
    }
}
