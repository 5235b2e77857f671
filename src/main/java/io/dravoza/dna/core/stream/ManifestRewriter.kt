/*
 * Base for classes that rewrite manifest text using a ManifestLexer.
 */
package io.dravoza.dna.core.stream

abstract class ManifestRewriter(val lexer: ManifestLexer) {
    abstract fun rewrite(input: String): String
}
