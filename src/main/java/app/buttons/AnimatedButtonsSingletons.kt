/*
 * Holds the Compose content for the animated button demo and a preview lambda that wraps it in
 * GalaxyTheme for the fragment to set. The content is a scrollable, centered column holding one
 * GalaxyAnimatedButton, whose state sits in a remembered mutable state. A click launches a
 * coroutine that waits and then flips isActive, and that change recomposes the button.
 */
package app.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.animatedbutton.AnimatedButtonState
import ui.animatedbutton.GalaxyAnimatedButton

internal object AnimatedButtonsSingletons {
    val animatedButtonsContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The scope is cancelled when this content leaves composition, so pending toggles are
            // dropped with it.
            val scope = rememberCoroutineScope()
            // Without remember, every recomposition would recreate the state and reset the button
            // to inactive.
            val buttonState = remember {
                mutableStateOf(
                    AnimatedButtonState(
                        isActive = false,
                        text = "instructif",
                        initialIcon = DrawableResources.ic_instructive,
                        finalIcon = DrawableResources.ic_check_success_circular
                    )
                )
            }
            GalaxyAnimatedButton.defaultButton(
                state = buttonState.value,
                onClick = {
                    scope.launch {
                        // Each click starts its own delayed toggle. Two clicks less than a second
                        // apart flip isActive twice, which leaves it back at its starting value.
                        delay(1000)
                        buttonState.value = buttonState.value.copy(
                            isActive = !buttonState.value.isActive
                        )
                    }
                }
            )
        }
    }

    val animatedButtonsPreview: @Composable () -> Unit = {
        GalaxyTheme(content = animatedButtonsContent)
    }
}
