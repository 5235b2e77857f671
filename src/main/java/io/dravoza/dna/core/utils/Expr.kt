/*
 * Base for a pattern string tied to a token. createMatch builds a Match carrying the token only
 * when isValid accepts the index and length; otherwise it returns null.
 */
package io.dravoza.dna.core.utils

abstract class Expr(val predicate: String, val token: Int) {
    open fun createMatch(content: String, index: Int, length: Int) = if(isValid(content, index, length)) Match(index, length, token) else null

    fun isValid(content: String, index: Int, length: Int): Boolean {
        return index >= 0 && index <= content.length-1 && length <= content.length
    }
}
