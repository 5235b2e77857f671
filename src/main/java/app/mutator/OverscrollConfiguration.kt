/*
 * Holds a color and a padding as a value object. Equality, hash and string form all depend on both
 * properties, so two instances built from the same values compare equal.
 */
package app.mutator

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

class OverscrollConfiguration(
    val glowColor: Color = Color(0xFF666666),
    val drawPadding: PaddingValues = PaddingValues()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means a subclass instance never equals this one, even
        // when both fields match.
        if (javaClass != other?.javaClass) return false

        other as OverscrollConfiguration

        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = glowColor.hashCode()
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
    }
}
