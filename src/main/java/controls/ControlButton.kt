package controls

import androidx.compose.runtime.Composable
import components.MoreInfo

/** The controller's click-through button (ControlsContent): the ad's "more info", shown while [visible]. */
@Composable
fun ControlButton(visible: Boolean, onClick: () -> Unit) {
    if (visible) MoreInfo(onClick)
}
