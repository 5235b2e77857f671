/*
 * Draws one filter chip as a primary button whose label and icon depend on whether the filter is
 * enabled. Pressing it always runs onReset first. For a disabled filter it then navigates to the
 * filter target and opens the bottom sheet through the shared modal state once a launched
 * coroutine step finishes.
 */
package headline

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.C
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import buttons.IconAlignment
import buttons.ButtonSizes
import buttons.GalaxyButtons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modalbottomsheet.ModalBottomSheetState
import navigation.NavigationTarget

class FilterChipContent(
    private val filter: HeadlineFilter,
    private val buttonSizes: ButtonSizes,
    private val onReset: () -> Unit,
    private val onNavigate: (NavigationTarget) -> Unit,
    private val scope: CoroutineScope,
    private val modalState: ModalBottomSheetState
) {

    @Composable
    fun AnimatedVisibilityScope.drawContent() {
        // The label is a prefix, a space and the filter name; the reset prefix is used when the
        // filter is enabled, so an enabled filter named Sport reads as that reset prefix followed
        // by " Sport".
        val text = stringResource(
            if (filter.isEnabled) PermissionNotificationBinding.filter_reset_prefix
            else PermissionNotificationBinding.filter_prefix
        ) + " " + filter.filterName
        // The close icon appears only for a disabled filter, and an enabled filter gets no
        // trailing icon.
        val icon = if (!filter.isEnabled) {
            painterResource(TrackingEvent2.ic_close)
        } else {
            null
        }
        GalaxyButtons.Primary(
            modifier = Modifier.C(),
            trailingText = text,
            trailingIcon = icon,
            alignment = IconAlignment.RIGHT,
            size = buttonSizes,
            onPress = {
                onReset()
                if (!filter.isEnabled) {
                    onNavigate(NavigationTarget.FILTER)
                    // showBottomSheet is set only after the launched job completes, so the flag
                    // changes after the sheetState call; invokeOnCompletion runs even if that job
                    // fails or is cancelled.
                    scope.launch {
                        modalState.sheetState.o()
                    }.invokeOnCompletion {
                        modalState.showBottomSheet.value = true
                    }
                }
            }
        )
    }
}
