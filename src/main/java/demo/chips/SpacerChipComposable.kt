/*
 * Wraps RightIconsChipsScreen in a no-argument composable lambda, passing the empty Modifier.
 */
package demo.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val SpacerChipComposable: @Composable () -> Unit = {
    RightIconsChipsScreen(
        modifier = Modifier,
    )
}
