/*
 * Samples this process's CPU share by running top in a shell and picking the row that starts with
 * its PID. start launches a coroutine loop that feeds each sample, or NaN on failure, into a
 * CpuGauge and keeps the result in an atomic reference that usage reads. close cancels that loop.
 * isDeviceCompatible runs one sample directly to check that the command's output can be parsed.
 */
package io.dravoza.dna.core.system

import android.os.Process
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.execute
import io.dravoza.dna.core.utils.setAndGet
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
internal class CpuTopObserver(private val context: CoroutineContext,
                              private val slidingWindowSize: Int,
                              private val pollingDelay: Long,
                              pid: Int = Process.myPid()) : CpuObserver {

    private var cpuObserverJob: Job? = null

    /**
     * A trailing space is added when matching, so PID 12 does not match a row for PID 123.
     */
    private val processLinePrefix = pid.toString()
    private val splitRegex = " +".toRegex()

    private val _usage = AtomicReference(0.0)
    override val usage: Double
        get() = _usage.get()

    @Throws(IOException::class)
    private fun measureCpuUsage(): Double {
        val command = "top -m 1000 -d 1 -n 2 -o PID,%CPU"
        return execute(arrayOf("sh", "-c", command)) { lines ->
            parseTopOutput(lines)
        }
    }

    // Only the line of this process counts: PID followed by its %CPU
    internal fun parseProcessLine(line: String) = line.takeIf { it.startsWith("$processLinePrefix ") }
        ?.split(splitRegex)
        ?.getOrNull(1)
        ?.toDoubleOrNull()

    /**
     * Lines are trimmed first because top pads its columns. The first matching row wins, so "1234
     * 12.5" for PID 1234 gives 12.5, and no match gives NaN.
     */
    internal fun parseTopOutput(lines: Sequence<String>): Double =
            lines.map { line -> line.trim() }.mapNotNull { line -> parseProcessLine(line) }.firstOrNull()
                    ?: Double.NaN

    private fun observer() = GlobalScope.launch(context) {
        val gauge = CpuGauge(slidingWindowSize)
        while (isActive) {
            _usage.setAndGet(gauge.update(
                    try {
                        measureCpuUsage()
                    } catch (e: Exception) {
                        // Errors go to the context's handler if one is present, and the loop keeps
                        // running with NaN.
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
