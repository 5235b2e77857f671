/*
 * Shows a short message, with an optional tinted icon, in a rounded surface whose content fades in
 * and out with popupState. The caller shows it by setting popupState.value to true. A
 * LaunchedEffect keyed on that value then writes false after a delay, which starts the fade-out.
 * The same MutableState is both the input and the dismiss signal. The icon pair holds a drawable
 * resource id first and its tint second.
 */
package quatebex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import kotlinx.coroutines.delay

@Composable
fun PopupWithIcon(
    modifier: Modifier = Modifier,
    popupState: MutableState<Boolean>,
    text: String,
    icon: Pair<Int,Color>? = null,
){
    // The Surface and its bottom padding stay composed even when popupState is false, because only
    // the content inside AnimatedVisibility appears and disappears.
    Surface(
        modifier.padding(bottom = 16.dp),
        shape = RoundedCornerShape(10.dp),
        color = GalaxyTheme.colors.surface,
        elevation = 0.dp
    ) {
        AnimatedVisibility(
            visible = popupState.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // With a null icon, neither the icon nor the spacer is drawn, so the text starts
                // at the row's 16dp padding.
                icon?.let{
                    Icon(
                        painter = painterResource(icon.first),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = icon.second
                    )
                    // This 12dp gap separates the icon from the text and exists only when an icon
                    // is present.
                    Spacer(Modifier.size(12.dp))
                }
                Text(
                    text,
                    style = GalaxyTheme.typography.body16Regular.copy(color = GalaxyTheme.colors.onSurface)
                )
            }
            // Hides the popup again one second after it is shown
            LaunchedEffect(popupState.value) {
                // If popupState.value changes during this wait, the effect is cancelled and
                // restarted with the new key, so the one-second timer starts over.
                delay(1000)
                popupState.value = false
            }
        }
    }
}
