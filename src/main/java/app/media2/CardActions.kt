/*
 * Two composable icon buttons for media cards. The bookmark button picks its icon and
 * accessibility label from the caller's checked flag. The share button swaps its icon while
 * pressed. Both wrap GalaxyButtons.Icon, use tertiary colors by default and hand each click to the
 * caller's onClick.
 */
package app.media2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.res.DrawableResources
import app.res.StringResources
import buttons.IconAlignment
import buttons.ButtonSizes
import buttons.GalaxyButtons
import buttons.GalaxyButtonsColors
import androidx.compose.material.ButtonColors

/**
 * The icon and description are chosen from checked on each composition, so the shown bookmark
 * state changes only when the caller recomposes this with a different checked value.
 */
@Composable
fun IconButtonBookmark(
    size: ButtonSizes,
    checked: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = GalaxyButtonsColors.tertiary(
        interactionSource = interactionSource,
    ),
    onClick: () -> Unit
) {
    // Local copy of the checked flag, toggled on each click
    var isChecked = checked

    // The interactionSource reaches only the default colors here and is not given to the button
    // itself.
    GalaxyButtons.Icon(
        colors = colors,
        sizes = size,
        painter = painterResource(
            if (checked) DrawableResources.ic_bookmark_status_on
            else DrawableResources.ic_bookmark_status_off
        ),
        alignment = IconAlignment.CENTER,
        contentDescription = stringResource(
            if (checked) StringResources.str_bookmark_remove
            else StringResources.str_bookmark_add
        ),
    ) {
        onClick()
        isChecked = !isChecked
    }
}

@Composable
fun IconButtonShare(
    size: ButtonSizes,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = GalaxyButtonsColors.tertiary(
        interactionSource = interactionSource,
    ),
    onClick: () -> Unit
) {

    // Reading the press state subscribes this composable, so it recomposes whenever the shared
    // interactionSource reports a press or release.
    val isPressed = interactionSource.collectIsPressedAsState().value

    val iconRes = remember {
        mutableStateOf(DrawableResources.icn_partage)
    }

    // This is reassigned on every composition from isPressed. While held down it gives
    // icn_partage_pressed, and after release it gives icn_partage again, so the remembered initial
    // value never outlives this line.
    iconRes.value = when (isPressed) {
        true -> DrawableResources.icn_partage_pressed
        false -> DrawableResources.icn_partage
    }

    // Passing the same interactionSource here is what routes this button's touches into isPressed
    // above.
    GalaxyButtons.Icon(
        colors = colors,
        sizes = size,
        painter = painterResource(iconRes.value),
        alignment = IconAlignment.CENTER,
        contentDescription = stringResource(StringResources.str_share),
        interactionSource = interactionSource,
    ) {
        onClick()
    }
}
