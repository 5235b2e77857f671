/*
 * Draws a bottom-sheet audio player as one column: artwork, title and description fill the free
 * height, then an optional seek slider with two labels, then a row of play controls. The entry
 * composable owns no player state; it takes sizes from the screen info and hands values and
 * callbacks to three private children. The only local state is the slider's drag position and the
 * buttons' interaction sources. Seeking is sent to the caller once, when a drag ends, while the
 * play, pause and stop callbacks fire on each click.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.playback3.ControlsDto.ActionButton
import app.radio.R
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import buttons.GalaxyButtons
import buttons.GalaxyButtonsColors
import buttons.GalaxyButtonsSizes
import coil.compose.AsyncImage
import fr.telrobex.apps.info.R as DesignR

/**
 * Lays out the player from caller-supplied values and callbacks, so it redraws only when those
 * inputs change; seekAudioPlayer receives a slider position in the slider's default 0f..1f range,
 * and the other callbacks take no arguments.
 */
@Composable
fun BottomSheetScreenRadioView(
    text: String,
    title: String,
    subtitle: String? = null,
    playerControl: ActionButton,
    sliderValue: Float,
    startLabel: String,
    endLabel: String,
    sliderDisabled: Boolean,
    showJumpBackward: Boolean = false,
    showJumpForward: Boolean = false,
    showSlider: Boolean = false,
    playAudioPlayer:() -> Unit,
    pauseAudioPlayer:() -> Unit,
    stopAudioPlayer:() -> Unit,
    forwardAudioPlayer:() -> Unit,
    backwardAudioPlayer:() -> Unit,
    seekAudioPlayer:(Float) -> Unit,
) {
    val sizes = rememberScreenInfo().sizeInfo
    // Horizontal padding, the column's width cap and the artwork cap all come from this one sizes
    // object, derived from the current screen size info.
    val bottomSheetScreenRadioViewSizes = rememberBottomSheetScreenRadioViewSizes(sizes)

    // Padding comes before the width modifiers, so the margins sit outside the maxWidth limit, and
    // the centred alignment keeps narrower children in the middle.
    Column(
        modifier = Modifier
            .padding(horizontal = bottomSheetScreenRadioViewSizes.horizontalPadding)
            .padding(vertical = GalaxyTheme.spacing.dimension3.dp)
            .fillMaxWidth()
            .widthIn(max = bottomSheetScreenRadioViewSizes.maxWidth),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {

            BodyView(
                text = text,
                title = title,
                subtitle = subtitle,
                maxImageSize = bottomSheetScreenRadioViewSizes.maxImageSize,
            )

            SliderProgress(
                sliderValue = sliderValue,
                startLabel = startLabel,
                endLabel = endLabel,
                sliderDisabled = sliderDisabled,
                showSlider = showSlider,
                onValueChange = seekAudioPlayer,
            )

            Spacer(Modifier.height(GalaxyTheme.spacing.dimension3.dp))

            ControlView(
                playerControl = playerControl,
                showJumpBackward = showJumpBackward,
                showJumpForward = showJumpForward,
                forwardAudioPlayer = forwardAudioPlayer,
                backwardAudioPlayer = backwardAudioPlayer,
                playAudioPlayer = playAudioPlayer,
                pauseAudioPlayer = pauseAudioPlayer,
                stopAudioPlayer = stopAudioPlayer,
            )
        })
}

/**
 * Extends ColumnScope so it can use weight, which lets the body take whatever height the slider,
 * spacer and controls leave and centre its content inside that space.
 */
@Composable
private fun ColumnScope.BodyView(
    text: String,
    title: String,
    subtitle: String?,
    maxImageSize: Dp,
)  {
    // The image takes a third of the screen height, capped by maxImageSize
    val thirdOfScreenHeight = LocalConfiguration.current.screenHeightDp / 3

    // screenHeightDp is an Int, so the division rounds down: a 901 dp screen gives 300, not
    // 300.33.
    val width = thirdOfScreenHeight.dp

    // For example, with a height of 900 the width is 300.dp, and a maxImageSize of 240.dp caps the
    // image at 240.dp.
    val imageWidth = if (width > maxImageSize) maxImageSize else width

    // With weight(1f) this column grows to fill the leftover height; Arrangement.Center keeps the
    // image and texts grouped in the middle instead of pinned to the top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {

            AsyncImage(
                model = subtitle,
                contentDescription = null,
                modifier = Modifier
                    .size(imageWidth)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = painterResource(DesignR.drawable.fallback_image_live_post),
                error = painterResource(DesignR.drawable.fallback_image_live_post),
                contentScale = ContentScale.Crop,
            )

            Spacer(Modifier.height(GalaxyTheme.spacing.dimension4.dp))

            Text(
                text = title,
                color = GalaxyTheme.colors.textPrimary,
                maxLines = 1,
                style = GalaxyTheme.typography.cardTitle2,
            )

            Spacer(Modifier.height(GalaxyTheme.spacing.dimension3.dp))

            Text(
                text = text,
                color = GalaxyTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                maxLines = 4,
                style = GalaxyTheme.typography.body16Regular,
            )
        })
}

/**
 * Shows nothing when showSlider is false; otherwise keeps a local position that the thumb follows
 * while dragging and reports it only on release.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SliderProgress(sliderValue: Float, startLabel: String, endLabel: String, sliderDisabled: Boolean, showSlider: Boolean, onValueChange: (Float) -> Unit){

    // Keyed on sliderValue, so each new value from the caller starts a fresh state seeded with it;
    // between such updates, drag events write here without calling back.
    var sliderPosition by remember(sliderValue) { mutableFloatStateOf(sliderValue) }

    // The remember above runs before this check, so the state exists even while the slider is
    // hidden.
    if (showSlider) {
        Box {
            // With no valueRange given, the slider works in 0f..1f, and enabled = false also stops
            // drag input, not just the look.
            Slider(
                modifier = Modifier.fillMaxWidth(),
                enabled = !sliderDisabled,
                value = sliderPosition,
                onValueChange = { sliderPosition = it },
                onValueChangeFinished = {
                    onValueChange(sliderPosition)
                },
                thumb = {
                    if (!sliderDisabled) {
                        // The custom thumb is an 8 dp circle moved down by 4 dp of top padding,
                        // and it is not drawn at all while the slider is disabled.
                        Box(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .size(8.dp)
                                .background(
                                    color = GalaxyTheme.colors.sliderThumb,
                                    shape = CircleShape,
                                )
                        )
                    }
                },
                track = { SliderDefaults.Track(sliderState = it) },
            )

            // Inside the Box this row is laid over the slider, and SpaceBetween puts startLabel at
            // the left edge and endLabel at the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp)
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                content = {

                    Text(
                        text = startLabel,
                        color = GalaxyTheme.colors.textSecondary,
                        maxLines = 1,
                        style = GalaxyTheme.typography.captionBold,
                    )

                    Text(
                        text = endLabel,
                        color = GalaxyTheme.colors.textSecondary,
                        maxLines = 1,
                        style = GalaxyTheme.typography.captionBold,
                    )
                })
        }
    }
}

/**
 * Lays out an optional small jump-back button, the large main button and an optional small
 * jump-forward button; the spacers are placed even when the jump buttons are hidden.
 */
@Composable
private fun ControlView(
    playerControl: ActionButton,
    showJumpBackward: Boolean,
    showJumpForward: Boolean,
    forwardAudioPlayer:() -> Unit,
    backwardAudioPlayer:() -> Unit,
    playAudioPlayer:() -> Unit,
    pauseAudioPlayer:() -> Unit,
    stopAudioPlayer:() -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        content = {

            if (showJumpBackward) {
                // The same interaction source goes to the colors and to the button, so the
                // secondary colors react to that button's own press state.
                val interactionSource = remember { MutableInteractionSource() }

                // Each jump button only calls its callback; any step size comes from the caller,
                // as the view itself moves nothing.
                GalaxyButtons.Icon(
                    modifier = Modifier,
                    sizes = GalaxyButtonsSizes.small(),
                    colors = GalaxyButtonsColors.secondary(interactionSource = interactionSource),
                    painter = painterResource(DesignR.drawable.ic_jump_minus_10),
                    contentDescription = stringResource(DesignR.string.content_description_play),
                    alignment = buttons.IconAlignment.CENTER,
                    interactionSource = interactionSource,
                    onClick = { backwardAudioPlayer() },
                )
            }

            Spacer(Modifier.width(GalaxyTheme.spacing.dimension3.dp))

            val interactionSource = remember { MutableInteractionSource() }

            GalaxyButtons.Icon(
                modifier = Modifier,
                sizes = GalaxyButtonsSizes.large(),
                colors = GalaxyButtonsColors.primary(interactionSource = interactionSource),
                painter = when (playerControl) {
                    // Play, Pause and Stop each share a branch with their Alt form, and with no
                    // else the expression compiles only while these six values are all the
                    // ActionButton cases.
                    ActionButton.Play, ActionButton.PlayAlt -> painterResource(DesignR.drawable.ic_play_white)
                    ActionButton.Pause, ActionButton.PauseAlt -> painterResource(DesignR.drawable.ic_pause_white)
                    ActionButton.Stop, ActionButton.StopAlt -> painterResource(DesignR.drawable.ic_stop_black)
                },
                contentDescription = when (playerControl) {
                    // The spoken label follows the same mapping as the icon, so a Pause value
                    // shows the pause icon and announces the pause action.
                    ActionButton.Play, ActionButton.PlayAlt -> stringResource(R.string.accessibility_player_play_action)
                    ActionButton.Pause, ActionButton.PauseAlt -> stringResource(R.string.accessibility_player_pause_action)
                    ActionButton.Stop, ActionButton.StopAlt -> stringResource(R.string.accessibility_player_stop_action)
                },
                alignment = buttons.IconAlignment.CENTER,
                interactionSource = interactionSource,
                onClick = remember(playerControl, playAudioPlayer, pauseAudioPlayer, stopAudioPlayer) {
                    {
                        // Picks the callback from the same state that chose the icon: if Stop or
                        // StopAlt is shown, a tap calls stopAudioPlayer.
                        when (playerControl) {
                            ActionButton.Play, ActionButton.PlayAlt -> playAudioPlayer()
                            ActionButton.Pause, ActionButton.PauseAlt -> pauseAudioPlayer()
                            ActionButton.Stop, ActionButton.StopAlt -> stopAudioPlayer()
                        }
                    }
                },
            )

            Spacer(Modifier.width(GalaxyTheme.spacing.dimension3.dp))

            if (showJumpForward) {
                // A separate remembered source gives the forward button press feedback independent
                // of the main and backward buttons.
                val forwardInteractionSource = remember { MutableInteractionSource() }

                GalaxyButtons.Icon(
                    modifier = Modifier,
                    sizes = GalaxyButtonsSizes.small(),
                    colors = GalaxyButtonsColors.secondary(interactionSource = forwardInteractionSource),
                    painter = painterResource(DesignR.drawable.ic_jump_plus_10),
                    contentDescription = stringResource(DesignR.string.content_description_play),
                    alignment = buttons.IconAlignment.CENTER,
                    interactionSource = forwardInteractionSource,
                    onClick = { forwardAudioPlayer() },
                )
            }
        })
}
