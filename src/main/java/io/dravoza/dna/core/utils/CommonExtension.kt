package io.dravoza.dna.core.utils

import java.io.RandomAccessFile

infix fun Long.percentageOf(total: Long): Double = this * 100.0 / total

fun <T> List<T>.getIndexOfLast() = size - 1

/**
 * The lines from the file's current position to its end.
 */
fun RandomAccessFile.lineSequence(): Sequence<String> = generateSequence { readLine() }

/**
 * Closes and only logs a failure.
 */
fun AutoCloseable.closeSafely() {
    try {
        close()
    } catch (e: Exception) {
        io.dravoza.dna.core.log.Logger.warn(e)
    }
}
