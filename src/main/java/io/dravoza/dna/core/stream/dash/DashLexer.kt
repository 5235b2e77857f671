/*
 * Builds a matcher from every expression of every DashManifestToken and runs it over the manifest
 * text, returning the matches found.
 */
package io.dravoza.dna.core.stream.dash

import io.dravoza.dna.core.stream.ManifestLexer
import io.dravoza.dna.core.utils.ExprMatcher
import io.dravoza.dna.core.utils.Match

class DashLexer : ManifestLexer {
    override fun tokenize(content: String): List<Match> {
        val builder = ExprMatcher.Builder()
        // The matcher is rebuilt on each call, so nothing carries over between manifests.
        for (token in DashManifestToken.values()) {
            for (expr in token.exprs()) {
                builder.registerExpr(expr)
            }
        }
        return builder.build().eval(content)
    }
}
