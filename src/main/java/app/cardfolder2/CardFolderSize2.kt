package app.cardfolder2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import badge.ShuffleSize

/**
 * The compact, medium and large presets differ only in their default values. The remembering logic
 * is identical in all three, so keep them in step.
 */
object CardFolderSize2 {
    @Composable
    fun compact(
        width: Dp = 242.dp,
        height: Dp = 136.dp,
        cornerRadius: Dp = 16.dp,
        spacing: Dp = 8.dp,
        // SMALL here, as in medium; large defaults to LARGE.
        shuffleSize: ShuffleSize = ShuffleSize.SMALL,
        innerPadding: Dp = 12.dp,
        outerPadding: Dp = 24.dp,
        offset: Dp = 16.dp,
        fraction: Float = 0.0f,
    ): CardFolderSize =
        // The nine keys follow the constructor's parameter order. A new parameter needs a key here
        // too, or changing only that parameter leaves the stored CardFolderSize in use.
        remember(width, height, cornerRadius, spacing, shuffleSize, innerPadding, outerPadding, offset, fraction) {
            CardFolderSize(width, height, cornerRadius, spacing, shuffleSize, innerPadding, outerPadding, offset, fraction)
        }

    @Composable
    fun large(
        width: Dp = 307.dp,
        height: Dp = 172.dp,
        cornerRadius: Dp = 24.dp,
        spacing: Dp = 12.dp,
        shuffleSize: ShuffleSize = ShuffleSize.LARGE,
        innerPadding: Dp = 16.dp,
        outerPadding: Dp = 32.dp,
        offset: Dp = 0.dp,
        fraction: Float = 0.23699999f,
    ): CardFolderSize =
        remember(width, height, cornerRadius, spacing, shuffleSize, innerPadding, outerPadding, offset, fraction) {
            CardFolderSize(width, height, cornerRadius, spacing, shuffleSize, innerPadding, outerPadding, offset, fraction)
        }

    @Composable
    fun medium(
        width: Dp = 253.dp,
        height: Dp = 142.dp,
        cornerRadius: Dp = 20.dp,
        spacing: Dp = 8.dp,
        shuffleSize: ShuffleSize = ShuffleSize.SMALL,
        innerPadding: Dp = 16.dp,
        outerPadding: Dp = 24.dp,
        offset: Dp = 0.dp,
        fraction: Float = 0.10399997f,
    ): CardFolderSize =
        remember(width, height, cornerRadius, spacing, shuffleSize, innerPadding, outerPadding, offset, fraction) {
            CardFolderSize(width, height, cornerRadius, spacing, shuffleSize, innerPadding, outerPadding, offset, fraction)
        }
}
