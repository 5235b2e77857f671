/*
 * Holds five colors as packed Long values, with value-based equality over all five. lerp blends
 * only the first two. copy replaces the fields selectively and treats one reserved value as
 * "unchanged".
 */
package ui.theme

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

class ColorScheme(
    val primaryColor: Long,
    val secondaryColor: Long,
    val tertiaryColor: Long,
    val backgroundColor: Long,
    val contentColor: Long
) {
    /**
     * FastOutSlowInEasing maps 0 to 0 and 1 to 1, so fraction 0 returns primaryColor and 1 returns
     * secondaryColor. The blended Color is converted back to its packed value as a Long.
     */
    fun lerp(fraction: Float): Long {
        // Only primaryColor and secondaryColor take part, and fraction passes through the easing
        // first.
        return lerp(
            Color(primaryColor.toULong()),
            Color(secondaryColor.toULong()),
            FastOutSlowInEasing.transform(fraction)
        ).value.toLong()
    }

    // A value of 16L keeps the current color
    fun copy(
        primaryColor: Long,
        secondaryColor: Long,
        tertiaryColor: Long,
        backgroundColor: Long,
        contentColor: Long
    ): ColorScheme {
        // Because 16L means "keep", copy can never set a field to exactly 16L.
        return ColorScheme(
            if (primaryColor != 16L) primaryColor else this.primaryColor,
            if (secondaryColor != 16L) secondaryColor else this.secondaryColor,
            if (tertiaryColor != 16L) tertiaryColor else this.tertiaryColor,
            if (backgroundColor != 16L) backgroundColor else this.backgroundColor,
            if (contentColor != 16L) contentColor else this.contentColor
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorScheme) return false
        if (primaryColor != other.primaryColor) return false
        if (secondaryColor != other.secondaryColor) return false
        if (tertiaryColor != other.tertiaryColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (contentColor != other.contentColor) return false
        return true
    }

    /**
     * The fields are folded in the same order that equals compares them, so equal schemes hash
     * alike. Multiplying by 31 may overflow and wrap, and the result stays consistent.
     */
    override fun hashCode(): Int {
        var result = primaryColor.hashCode()
        result = result * 31 + secondaryColor.hashCode()
        result = result * 31 + tertiaryColor.hashCode()
        result = result * 31 + backgroundColor.hashCode()
        result = result * 31 + contentColor.hashCode()
        return result
    }
}
