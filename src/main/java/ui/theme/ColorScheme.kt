package ui.theme

import b0.m0_2
import z1.u1_2
import z1.w1_2

class ColorScheme(
    val primaryColor: Long,
    val secondaryColor: Long,
    val tertiaryColor: Long,
    val backgroundColor: Long,
    val contentColor: Long
) {
    fun lerp(fraction: Float): Long {
        // Only primaryColor and secondaryColor take part, and fraction passes through m0_2.c().a
        // first.
        return w1_2.h(primaryColor, secondaryColor, m0_2.c().a(fraction))
    }

    // A value of 16L keeps the current color
    fun copy(
        primaryColor: Long,
        secondaryColor: Long,
        tertiaryColor: Long,
        backgroundColor: Long,
        contentColor: Long
    ): ColorScheme {
        // copy(16L, x, 16L, 16L, 16L) changes only secondaryColor. A color equal to 16L can never
        // be set this way.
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
        // Colors are compared with u1_2.n and hashed with u1_2.t, so these two must stay
        // consistent.
        if (!u1_2.n(primaryColor, other.primaryColor)) return false
        if (!u1_2.n(secondaryColor, other.secondaryColor)) return false
        if (!u1_2.n(tertiaryColor, other.tertiaryColor)) return false
        if (!u1_2.n(backgroundColor, other.backgroundColor)) return false
        if (!u1_2.n(contentColor, other.contentColor)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = u1_2.t(primaryColor)
        result = result * 31 + u1_2.t(secondaryColor)
        result = result * 31 + u1_2.t(tertiaryColor)
        result = result * 31 + u1_2.t(backgroundColor)
        result = result * 31 + u1_2.t(contentColor)
        return result
    }
}
