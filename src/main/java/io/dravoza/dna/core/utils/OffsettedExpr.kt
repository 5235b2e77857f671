package io.dravoza.dna.core.utils

/**
 * An expression whose match leaves startOffset characters out at its start and endOffset at its
 * end.
 */
open class OffsettedExpr(predicate: String, token: Int, private val startOffset: Int, private val endOffset: Int) :
    Expr(predicate, token) {
    override fun createMatch(content: String, index: Int, length: Int) =
        super.createMatch(content, index + startOffset, length - startOffset - endOffset)
}
