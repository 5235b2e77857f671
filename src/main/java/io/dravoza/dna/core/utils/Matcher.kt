package io.dravoza.dna.core.utils

/**
 * The progress of one expression through a content: the predicate index to look at and the
 * characters matched so far.
 */
class Matcher(val expr: Expr) {
    var indexLookup = 0
    var matched = 0
}
