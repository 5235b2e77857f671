/*
 * Turns a Long into an endless sequence repeating that value.
 */
package io.dravoza.dna.utils.stats

fun Long.toFixSequence() : Sequence<Long> {
    val value = this
    return generateSequence { value }
}
