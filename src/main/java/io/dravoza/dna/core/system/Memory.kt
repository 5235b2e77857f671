/*
 * Declares six Long-returning queries about heap, native heap and garbage collections.
 */
package io.dravoza.dna.core.system

interface Memory {
    fun gcCount(): Long
    fun freeMemory(): Long
    fun maxMemory(): Long
    fun nativeAllocatedHeap(): Long
    fun nativeHeap(): Long
    fun totalMemory(): Long
}
