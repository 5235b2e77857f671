package app.player.config

import android.graphics.drawable.Drawable

/**
 * The player's poster: what is shown behind the video before and between plays, and the frame
 * ratios the player view supports.
 */
class BorderStrokes {

    var backgroundDrawable: Drawable? = null

    /** Whether the host asks for the poster to show (ContentVideoActivity). */
    var isVisible: Boolean = false

    /** The frame ratios, with their value in the FtvPlayerFrameLayout_defaultRatio attribute. */
    enum class RatioType(val ratio: Float, val attrValue: Int) {
        RATIO_16_9(16f / 9f, 0), RATIO_4_3(4f / 3f, 1), RATIO_1_1(1f, 2);

        companion object {
            fun fromAttrValue(value: Int): RatioType = values().firstOrNull { it.attrValue == value } ?: RATIO_16_9
        }
    }
}
