/*
 * Puts wall-clock time behind an interface; SystemClock returns System.currentTimeMillis()
 * directly.
 */
package io.dravoza.dna.core.utils

interface Clock {
    fun currentTimeMillis(): Long
}

object SystemClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
