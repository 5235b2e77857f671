/*
 * Declares tokenize, which turns a content string into a list of Match tokens.
 */
package io.dravoza.dna.core.stream

import io.dravoza.dna.core.utils.Match

interface ManifestLexer {
    fun tokenize(content: String): List<Match>
}
