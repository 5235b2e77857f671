/*
 * Picks one of two fixed sets of live message dimensions from the is_tablet boolean resource.
 */
package live.message

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.R

/** The sizes of a live message bubble (showMessage): phone or tablet. */
object MessageLiveDefaults {
    data class Dimensions(
        val width: Dp,
        val spacing: Dp,
        val avatarSize: Dp,
        val textWidth: Dp,
        val imageWidth: Dp,
        val imageHeight: Dp,
        val deleteButtonSize: Dp,
        val deleteIconPadding: Dp
    )

    /**
     * Arguments are positional in Dimensions order. In both sets textWidth equals width minus
     * avatarSize minus spacing: 472−40−16=416 and 328−32−12=284. Changing one of these without the
     * others breaks that relation.
     */
    @Composable
    fun dimensions(): Dimensions =
        if (booleanResource(R.bool.is_tablet)) Dimensions(472.dp, 16.dp, 40.dp, 416.dp, 240.dp, 160.dp, 32.dp, 6.dp)
        else Dimensions(328.dp, 12.dp, 32.dp, 284.dp, 200.dp, 134.dp, 28.dp, 5.dp)
}
