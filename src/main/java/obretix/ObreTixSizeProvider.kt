/*
 * Gives the notification sections their spacings per window size. Medium is one and a half times
 * compact, and expanded reuses medium.
 */
package obretix

import androidx.compose.ui.unit.dp

/** The switch row's spacings for each window size. */
object ObreTixSizeProvider {
    /**
     * Phone widths: 8 dp vertical and 16 dp horizontal container padding.
     */
    fun compact() = ObreTixSizes(
        containerVerticalPadding = 8.dp, containerHorizontalPadding = 16.dp, badgePadding = 16.dp,
        buttonPaddingVertical = 8.dp, contentSpacer = 8.dp, mainSpacer = 16.dp, buttonPaddingHorizontal = 16.dp,
    )

    fun medium() = ObreTixSizes(
        containerVerticalPadding = 12.dp, containerHorizontalPadding = 24.dp, badgePadding = 24.dp,
        buttonPaddingVertical = 12.dp, contentSpacer = 12.dp, mainSpacer = 24.dp, buttonPaddingHorizontal = 24.dp,
    )

    /**
     * Same values as medium, so large screens get no further increase.
     */
    fun expanded() = medium()
}
