/*
 * Reads core count and CPU ABI once, when the object is constructed.
 */
package io.dravoza.dna.core.system

import android.os.Build

class RuntimeCpu : Cpu {

    override val coreCount: Int = Runtime.getRuntime().availableProcessors()
    override val architectureType: String = Build.CPU_ABI
}
