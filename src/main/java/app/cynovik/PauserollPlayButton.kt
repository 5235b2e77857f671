/*
 * Draws a pill-shaped play button: a rounded background behind a row holding a play icon and a
 * text label, both in the play-button content colour, and clicking the box calls onPlay. The
 * caller's modifier comes first in the chain, so any size or placement the caller sets is applied
 * before the background and click handling.
 */
package app.cynovik

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.player.resources.PlayerDrawableIds
import app.player.resources.StringResources
import app.player.theme.BackgroundColors
import app.player.theme.ContentColors

@Composable
fun PauserollPlayButton(
    modifier: Modifier = Modifier,
    onPlay: () -> Unit
) {
    // The background fills the bounds the caller gives, while clickable comes after
    // wrapContentSize, so the click area is the wrapped content inside those bounds.
    Box(
        modifier = modifier
            .background(BackgroundColors.playButton, shape = RoundedCornerShape(24.dp)
            )
            .wrapContentSize()
            .clickable {
                onPlay()
            }
        ,
    ) {
        // Padding of 16 dp on the sides and 6 dp top and bottom sets the space around the icon and
        // label.
        Row(
            modifier = Modifier
                .padding(
                horizontal = 16.dp,
                vertical = 6.dp
            ),
        ) {
            Icon(
                painter = painterResource(PlayerDrawableIds.ftv_player_ic_play),
                contentDescription = stringResource(StringResources.ftv_player_desc_pause_roll_play),
                modifier = Modifier.size(20.dp),
                tint = ContentColors.playButton
            )

            // A 4 dp gap separates the 20 dp icon from the label, and the label is centred
            // vertically so it lines up with the icon.
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(StringResources.ftv_player_pause_roll_play_button),
                style = MaterialTheme.typography.body1,
                color = ContentColors.playButton,
                modifier = Modifier
                    .align(Alignment.CenterVertically),
            )
        }
    }
}
