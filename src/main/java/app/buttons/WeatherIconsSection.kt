/*
 * Adds an icon-button demo section to a lazy list: one header item, then four rows, one per size
 * preset from xlarge down to small. Every row repeats the same three-button pattern: default
 * colors, colors from weatherButtonColor(), and disabled, all with the same placeholder drawable
 * and empty click handlers. addWeatherIcons only picks a horizontal-inset modifier and delegates
 * to weatherButtonIcons, which takes any modifier. Items appear in call order, so the header comes
 * first and sizes descend.
 */
package app.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.R
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes

/**
 * Weather icons demonstrating icon button patterns
 */
fun addWeatherIcons(lazyListScope: LazyListScope) {
    // The 5.dp horizontal inset is shared by every row; vertical is 0 so the 10.dp each row adds
    // is its only vertical spacing.
    weatherButtonIcons(Modifier.padding(horizontal = 5.dp, vertical = 0.dp), lazyListScope)
}

/**
 * Add weather icons with a modifier
 */
fun weatherButtonIcons(modifier: Modifier, lazyListScope: LazyListScope) {
    // Header
    lazyListScope.item {  ButtonTheme.SectionHeader("GalaxyWellbeingWeatherIcon") }

    // Extra Large sizes
    lazyListScope.item {
        // Padding in the passed modifier comes before fillMaxWidth, so the row fills the width
        // left inside the inset. SpaceEvenly splits spare width into four equal gaps around three
        // buttons: a 300dp row holding three 60dp buttons gets 30dp gaps.
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No colors argument, so this button uses whatever default GalaxyButtons.Icon
            // declares; the next two differ from it in one argument each.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { },
            )
            // Differs from the button before it only by the colors override.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                sizes = GalaxyButtonsSizes.xlarge(),
                colors = weatherButtonColor(),
                onClick = { },
            )
            // Differs from the first button only by enabled = false, with default colors.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                enabled = false,
                sizes = GalaxyButtonsSizes.xlarge(),
                onClick = { },
            )
        }
    }

    // Large sizes
    lazyListScope.item {
        // Same layout as the xlarge row; only the size preset changes. Reusing the modifier is
        // fine because Modifier values are immutable.
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Default-colors button at the large preset.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                sizes = GalaxyButtonsSizes.large(),
                onClick = { },
            )
            // Custom-colors button at the large preset.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                sizes = GalaxyButtonsSizes.large(),
                colors = weatherButtonColor(),
                onClick = { },
            )
            // Disabled button at the large preset.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                enabled = false,
                sizes = GalaxyButtonsSizes.large(),
                onClick = { },
            )
        }
    }

    // Medium sizes
    lazyListScope.item {
        // Medium-preset row, built like the rows above.
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Default-colors button at the medium preset.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { },
            )
            // Custom-colors button at the medium preset.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                sizes = GalaxyButtonsSizes.medium(),
                colors = weatherButtonColor(),
                onClick = { },
            )
            // Disabled button at the medium preset.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                enabled = false,
                sizes = GalaxyButtonsSizes.medium(),
                onClick = { },
            )
        }
    }

    // Small sizes
    lazyListScope.item {
        // Small-preset row, and the last item this section adds.
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Default-colors button at the small preset.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                sizes = GalaxyButtonsSizes.small(),
                onClick = { },
            )
            // Custom-colors button at the small preset.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                sizes = GalaxyButtonsSizes.small(),
                colors = weatherButtonColor(),
                onClick = { },
            )
            // Disabled button at the small preset.
            GalaxyButtons.Icon(
                painter = painterResource(R.drawable.icon_placeholder),
                alignment = buttons.IconAlignment.CENTER,
                enabled = false,
                sizes = GalaxyButtonsSizes.small(),
                onClick = { },
            )
        }
    }
}
