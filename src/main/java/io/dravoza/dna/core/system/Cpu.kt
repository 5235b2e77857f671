/*
 * Declares read-only core count and architecture name properties for implementers.
 */
package io.dravoza.dna.core.system

interface Cpu {
    val coreCount: Int
    val architectureType: String
}
