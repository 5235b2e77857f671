/*
 * Groups one window class's folder-card and list dimensions: card width, paddings, spacing, badge
 * size, list spacing and horizontal padding fraction.
 */
package app.cardfolder2

import androidx.compose.ui.unit.Dp
import badge.ShuffleSize

data class CardFolderSize (
    val cardWidth: Dp,
    val imageHeight: Dp,
    val padding: Dp,
    val spacing: Dp,
    val badgeSize: ShuffleSize,
    val listSpacing: Dp,
    val listVerticalPadding: Dp,
    val horizontalExtraPadding: Dp,
    val horizontalPaddingFraction: Float
)
