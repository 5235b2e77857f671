/*
 * Renders a rounded card with a title row holding a switch, plus an optional subtitle below. The
 * on/off value lives in local state seeded from checked. Tapping anywhere on the row or on the
 * switch updates that state and then passes the new value to onCheckedChanged. Paddings and spacer
 * heights come from an ObreTixSizeProvider set chosen by the current window size class.
 */
package galaxy.switches

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import obretix.ObreTixSizeProvider

@Composable
fun GalaxySwitchButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    topicName: String,
    subtitle: String?,
    onCheckedChanged: (isEnabled: Boolean) -> Unit
) {
    // Seeded from checked, and re-seeded whenever a later recomposition passes a different checked;
    // in between, this local state holds the value.
    var isChecked by remember(checked) { mutableStateOf(checked) }

    // Flips the local state first, so the callback gets the state after the click: if isChecked is
    // false it becomes true and onCheckedChanged(true) is called.
    val onRowClicked = {
        isChecked = !isChecked
        onCheckedChanged(isChecked)
    }

    // Kept across recompositions; together with indication = null below, the row reacts to clicks
    // without drawing a ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The when is an expression with no else branch, so it has to cover the three window size
    // classes; each one maps to the provider set of the same name.
    val sizes = when (rememberScreenInfo().sizeInfo) {
        ScreenType.WindowSize.Compact -> ObreTixSizeProvider.compact()
        ScreenType.WindowSize.Expanded -> ObreTixSizeProvider.expanded()
        ScreenType.WindowSize.Medium -> ObreTixSizeProvider.medium()
    }

    // animateContentSize animates the card's size over 300 ms when its content changes height,
    // such as when a subtitle appears or disappears.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = GalaxyTheme.colors.switchTrack,
                shape = RoundedCornerShape(GalaxyTheme.shapes.radius8),
            )
            .animateContentSize(animationSpec = tween(durationMillis = 300, easing = LinearOutSlowInEasing)),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = sizes.containerHorizontalPadding)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onRowClicked,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = topicName,
                color = GalaxyTheme.colors.textPrimary,
                style = GalaxyTheme.typography.body16Bold
            )
            Switch(
                checked = isChecked,
                onCheckedChange = {
                    isChecked = it
                    onCheckedChanged(isChecked)
                },
                colors = SwitchDefaults.colors(
                    checkedTrackColor = if (isSystemInDarkTheme()) MaterialTheme.colors.primary else GalaxyTheme.colors.switchTrack,
                    checkedThumbColor = if (isSystemInDarkTheme()) MaterialTheme.colors.primary else Color.Black,
                    uncheckedTrackColor = if (isSystemInDarkTheme()) MaterialTheme.colors.onSurface else GalaxyTheme.colors.switchTrack,
                    uncheckedThumbColor = if (isSystemInDarkTheme()) MaterialTheme.colors.surface else GalaxyTheme.colors.switchThumb,
                )
            )
        }
        Spacer(
            modifier = Modifier
                .height(sizes.contentSpacer)
        )
        // Both null and "" skip the subtitle, so the !! below only runs on a non-null string.
        if (subtitle.isNullOrEmpty().not()) {
            Text(
                text = subtitle!!,
                color = GalaxyTheme.colors.textSecondary,
                style = GalaxyTheme.typography.body14Regular,
                modifier = Modifier
                    .padding(horizontal = sizes.badgePadding)
            )
        }
        // This spacer and the one above render even without a subtitle, so the row is always
        // followed by two contentSpacer heights.
        Spacer(
            modifier = Modifier
                .height(sizes.contentSpacer)
        )
    }
}
