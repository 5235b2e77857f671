/*
 * Declares a single nextInt source of integers for implementers to supply.
 */
package io.dravoza.dna.core.utils

interface RandomService {
    fun nextInt(): Int
}
