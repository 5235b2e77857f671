/*
 * Draws a circular, clickable icon that shows one of two fullscreen drawables and passes each tap
 * to the caller. It draws nothing while visible is false. The caller owns the fullscreen state:
 * isFullscreen is only read to pick the drawable, so the icon changes only when the caller
 * recomposes this with a new value.
 */
package app.cynovik

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cynovik.theme.PauserollContentColors
import app.cynovik.theme.PauserollTheme
import app.player.resources.PlayerDrawableIds
import app.player.resources.StringResources

@Composable
fun PauserollFullscreen(
    modifier: Modifier = Modifier,
    isFullscreen: Boolean = false,
    visible: Boolean = true,
    onClickedFullScreen: () -> Unit,
) {
    if (visible) {
        // Remembered so the same source survives recompositions; the ripple reads press state from
        // it, and a new one each time would drop an ongoing press.
        val interactionSource = remember { MutableInteractionSource() }
        val ripple = ripple(
            bounded = true,
            radius = 24.dp,
            color = PauserollTheme.highlightColor,
        )

        // The clip comes before clickable, so the bounded 24 dp ripple is cut to the circle as
        // well as the shape.
        Box(
            modifier = modifier
                .clip(CircleShape)
                .clickable(
                interactionSource = interactionSource,
                indication = ripple,
                onClick = {
                    onClickedFullScreen()
                }),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter =
                if (isFullscreen)
                    painterResource(PlayerDrawableIds.ftv_player_ic_fullscreen_in)
                else painterResource(PlayerDrawableIds.ftv_player_ic_fullscreen_out),
                contentDescription = stringResource(StringResources.ftv_player_desc_pause_roll_play),
                tint = PauserollContentColors.iconColor,
            )
        }
    }
}
