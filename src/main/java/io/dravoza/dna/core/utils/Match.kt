package io.dravoza.dna.core.utils

/**
 * A token found in a content at index, over length characters.
 */
data class Match(val index: Int, val length: Int, val token: Int)
