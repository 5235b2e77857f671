/*
 * Draws one tappable program row: a cropped thumbnail, a label that takes the remaining width, and
 * a trailing chevron. It picks one of two palettes from the selected flag and the system theme and
 * provides it through CompositionLocalProvider. Every color is read inside that scope, and taps
 * call onSelect.
 */
package app.program.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.res.DrawableResources
import app.ui.extensions.conditional
import app.ui.theme.GalaxyPalettes
import app.ui.theme.GalaxyTheme

@Composable
fun ProgramItem(
    modifier: Modifier = Modifier,
    showExtras: Boolean = false,
    selected: Boolean = false,
    data: ProgramItemData,
    onSelect: () -> Unit
) {
    // A selected item uses the opposite palette of the system theme.
    val colors =
        if (selected) {
            // Example: in dark theme a selected row gets defaultColors while unselected rows get
            // fallbackColors, so the selected row stands apart from its neighbours.
            if (isSystemInDarkTheme()) {
                GalaxyPalettes.defaultColors
            } else {
                GalaxyPalettes.fallbackColors
            }
        } else {
            if (isSystemInDarkTheme()) {
                GalaxyPalettes.fallbackColors
            } else {
                GalaxyPalettes.defaultColors
            }
        }
    // All GalaxyTheme.colors reads for background, ripple, text and tint happen inside this
    // provider, after colorsState is set to the chosen palette.
    CompositionLocalProvider(
        GalaxyPalettes.colorsState provides colors
    ) {
        // Remembered so the same interaction source, and its ripple state, is kept across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // Modifier order matters: background and clickable come before padding, so the ripple and
        // the tap area cover the whole padded row. Horizontal padding is 24 dp with extras and 40
        // dp without.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(GalaxyTheme.colors.background)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true, color = GalaxyTheme.colors.ripple),
                    onClick = { onSelect() },
                )
                .padding(vertical = GalaxyTheme.spacing.dimension4.dp)
                .conditional(!showExtras) { Modifier.padding(horizontal = 40.dp) }
                .conditional(showExtras) { Modifier.padding(horizontal = 24.dp) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image may be null. The same fallback drawable serves as placeholder while
            // loading and as error image, and Crop fills the square by trimming overflow.
            AsyncImage(
                modifier = Modifier.size(GalaxyTheme.spacing.dimension14.dp),
                model = data.image,
                contentDescription = null,
                placeholder = painterResource(DrawableResources.fallback_image_live_post),
                error = painterResource(DrawableResources.fallback_image_live_post),
                contentScale = ContentScale.Crop,
            )
            // Weight 1f gives the label all width left after the image and icon, keeping the
            // chevron at the end.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = GalaxyTheme.spacing.dimension3.dp),
                text = data.label,
                color = GalaxyTheme.colors.text,
                style = GalaxyTheme.typography.body16Regular,
            )
            Icon(
                modifier = Modifier.size(GalaxyTheme.spacing.dimension7.dp),
                painter = painterResource(DrawableResources.ic_chevron_right),
                contentDescription = null,
                tint = GalaxyTheme.colors.text,
            )
        }
    }
}
