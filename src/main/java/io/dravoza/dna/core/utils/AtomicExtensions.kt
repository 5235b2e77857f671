/*
 * Small lock-free helpers for atomic numbers. They cover resetting to zero while returning the old
 * value, post-increment, and compare-and-set retry loops for max, min and addition. Each loop
 * reads the value, computes the new one, and retries if another thread changed it in between.
 */
package io.dravoza.dna.core.utils

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

fun AtomicLong.getAndReset(): Long {
    return getAndSet(0)
}

/**
 * Returns the value before the increment: from 4 it returns 4 and leaves 5.
 */
fun AtomicLong.increment(): Long {
    return getAndIncrement()
}

/**
 * Returns the argument rather than re-reading, so a concurrent write can leave a different stored
 * value.
 */
infix fun <T> AtomicReference<T>.setAndGet(value: T): T {
    set(value)
    return value
}

/**
 * Returns the value left stored: with 5 stored and value 3, it stays 5 and returns 5.
 */
fun AtomicLong.setIfBigger(value: Long): Long {
    while (true) {
        val former = get()
        val new = if (value > former) value else former
        val isSet = compareAndSet(former, new)
        if (isSet) {
            return new
        }
    }
}

fun AtomicLong.setIfSmaller(value: Long): Long {
    while (true) {
        val former = get()
        val new = if (value < former) value else former
        val isSet = compareAndSet(former, new)
        if (isSet) {
            return new
        }
    }
}

/**
 * Addition follows Long arithmetic, so it wraps on overflow; nothing is returned.
 */
fun AtomicLong.sum(value: Long) {
    while (true) {
        val former = get()
        val new = former + value
        val isSet = compareAndSet(former, new)
        if (isSet) {
            break
        }
    }
}

fun AtomicInteger.getAndReset(): Int {
    return getAndSet(0)
}

fun AtomicInteger.increment(): Int {
    return getAndIncrement()
}
