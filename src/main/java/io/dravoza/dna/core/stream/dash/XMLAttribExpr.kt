/*
 * Builds a matcher expression for name="value". VALUE mode passes offsets covering the name,
 * equals sign and opening quote (5 for "src") and the closing quote (1).
 */
package io.dravoza.dna.core.stream.dash

import io.dravoza.dna.core.utils.OffsettedExpr

class XMLAttribExpr(attributeName: String, token: Int, valuePredicate: String = "*", matchMode: MatchMode = MatchMode.FULL) :
    OffsettedExpr(
        "$attributeName=\"$valuePredicate\"",
        token,
        if (matchMode == MatchMode.FULL) 0 else attributeName.length + 2,
        if (matchMode == MatchMode.FULL) 0 else 1
    ) {

    enum class MatchMode {
        FULL,
        VALUE
    }
}
