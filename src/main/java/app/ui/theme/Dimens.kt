/*
 * Fixed dp spacing steps, each half the one before: 32, 16, 8, 4.
 */
package app.ui.theme

import androidx.compose.ui.unit.dp

object Dimens {
    val size32 = 32.dp

    val size16 = 16.dp

    val size8 = 8.dp

    val size4 = 4.dp
}
