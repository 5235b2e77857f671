/*
 * Scans a string once, character by character, advancing every registered predicate in step, and
 * collects a Match whenever a predicate completes. A '*' in a predicate absorbs characters until
 * the character after it appears. Each Matcher holds its own progress: indexLookup is its position
 * in the predicate, and matched counts the characters consumed so far.
 */
package io.dravoza.dna.core.utils

class ExprMatcher private constructor(map: HashMap<String, Expr>) {
    /**
     * There is one Matcher per registered Expr, taken in the HashMap's iteration order. That order
     * decides how matches ending on the same character are ordered in the result.
     */
    private val matchers: List<Matcher> = map.entries
            .map { Matcher(it.value) }

    val size: Int = matchers.size

    fun eval(content: String): List<Match> {
        val result = mutableListOf<Match>()

        for (i in 0..content.length-1) {
            val charAt = content[i]
            matchers.forEach {
                val predicate = it.expr.predicate
                // Inside a '*', every character is counted. The predicate moves on only when the
                // current character equals the one after '*', and then both positions are skipped
                // together.
                if (predicate[it.indexLookup] == '*') {
                    it.matched++

                    if(i == content.length-1 && it.indexLookup == predicate.length-1) {
                        // A trailing '*' completes a match only at the last character of content.
                        // The match spans from its start to the end of the content.
                        it.expr.createMatch(content, i - (it.matched - 1), it.matched)?.let {
                            result.add(it)
                        }
                        return@forEach
                    }
                    if (it.indexLookup < predicate.length - 1) {
                        if (charAt == predicate[it.indexLookup + 1]) {
                            it.indexLookup += 2
                        }
                    }
                } else {
                    // A literal position must equal the current character; any other character
                    // resets this predicate to its beginning.
                    if (charAt == predicate[it.indexLookup]) {
                        it.matched++
                        it.indexLookup++
                    } else {
                        it.matched = 0
                        it.indexLookup = 0
                    }
                }

                // match
                if (it.indexLookup == predicate.length) {
                    // The start is i-(matched-1). For predicate "a*c" over "abbc", matched reaches
                    // 4 at i=3, which gives Match(0, 4, token).
                    it.expr.createMatch(content, i - (it.matched - 1), it.matched)?.let {
                        result.add(it)
                    }
                    // Progress is reset so that a later occurrence can start matching on the next
                    // character.
                    it.matched = 0
                    it.indexLookup = 0
                }
            }
        }
        return result
    }

    class Builder {
        private val exprsMap = HashMap<String, Expr>()

        fun registerExpr(expr: Expr): Builder {
            // Empty predicates are dropped because eval reads predicate[0]. Registering the same
            // predicate again replaces the earlier Expr.
            if(expr.predicate.isNotEmpty()) {
                exprsMap[expr.predicate] = expr
            }
            return this
        }

        fun build(): ExprMatcher = ExprMatcher(exprsMap)
    }

}
