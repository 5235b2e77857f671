/*
 * Public entry point that passes its arguments to the internal animatedButton, wrapping onClick in
 * a new lambda.
 */
package ui.animatedbutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object GalaxyAnimatedButton {

    @Composable
    fun defaultButton(
        modifier: Modifier = Modifier,
        state: AnimatedButtonState,
        onClick: () -> Unit,
    ) {
        animatedButton(
            modifier = modifier,
            state = state,
            onClick = { onClick() }
        )
    }
}
