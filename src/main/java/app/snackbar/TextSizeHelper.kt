/*
 * Builds CSS rem size strings by multiplying a style's multiplier by a text scale chosen from the
 * system font scale. The system value must exactly equal one of the four FontScale scale values;
 * otherwise NORMAL's factor of 1 is used.
 */
package app.snackbar

import fr.telrobex.apps.info.presentation.internal.Application

object TextSizeHelper {

    fun getStyleSize(element: TextStyle): String = toRem(element.sizeMultiplier)

    /**
     * For example, TITLE (1.4375) at system font scale 1.15 uses textScale 1.08, giving about
     * 1.5525rem; the Float is printed unrounded.
     */
    fun toRem(size: Float) = "${size * fontScale}rem"

    enum class TextStyle(val sizeMultiplier: Float) {
        BASE(1.125f),
        TITLE(1.4375f),
        HEADER(0.75f),
        SUBTITLE(1.3125f),
        AUTHOR(0.875f),
        LAST_UPDATE(0.875f),
        QUOTE(1f)
    }

    enum class FontScale(val scale: Float) {
        SMALL(0.85f) {
            override val textScale = 0.93f
        },
        NORMAL(1f) {
            override val textScale = 1f
        },
        LARGE(1.15f) {
            override val textScale = 1.08f
        },
        LARGEST(1.3f) {
            override val textScale = 1.16f
        };

        abstract val textScale: Float

        companion object {
            fun fromScale(scale: Float): FontScale =
                values().find { it.scale == scale } ?: NORMAL
        }
    }

    private val fontScale: Float
        get() = FontScale.fromScale((Application.application.resources.configuration.fontScale)).textScale
}
