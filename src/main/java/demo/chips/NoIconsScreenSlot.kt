/*
 * Gives NoIconsChipsScreen a composable entry point, passing a bare Modifier with no size, padding
 * or other settings.
 */
package demo.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object NoIconsScreenSlot {
    @Composable
    fun renderScreen() {

        NoIconsChipsScreen(
            modifier = Modifier
        )
    }
}
