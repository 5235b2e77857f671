/*
 * Exposes heap and native-memory figures through the Memory interface, reading the JVM Runtime and
 * android.os.Debug afresh on each call.
 */
package io.dravoza.dna.core.system

import android.os.Build
import android.os.Debug

class RuntimeMemory : Memory {
    private val runtime = Runtime.getRuntime()

    override fun gcCount() = kotlin.run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The ART runtime stat is read only on API 23 and up; a non-numeric value yields 0, as
            // do older API levels.
            return@run Debug.getRuntimeStat("art.gc.gc-count").toLongOrNull() ?: 0L
        }
        return@run 0L
    }

    override fun freeMemory() = runtime.freeMemory()

    override fun maxMemory() = runtime.maxMemory()

    override fun nativeAllocatedHeap() = Debug.getNativeHeapAllocatedSize()

    override fun nativeHeap() = Debug.getNativeHeapSize()

    override fun totalMemory() = runtime.totalMemory()
}
