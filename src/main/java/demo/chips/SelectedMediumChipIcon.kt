/*
 * Builds the Selected row entry for the medium size: an outlined medium chip passed selected =
 * true beside a caption label, with the placeholder icon on the right and a no-op callback.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.material.Text

/**
 * Because the callback discards the new value and nothing here stores it, the selected argument
 * stays true on every recomposition.
 */
internal val SelectedMediumChipIcon: @Composable RowScope.() -> Unit = {
    Text(
        "Selected",
        textAlign = TextAlign.Center,
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Outlined(
        text = "medium",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconPosition = IconAlignment.RIGHT,
        selected = true,
        sizes = GalaxyChipSizes.medium(),
        onSelectedChange = SelectedMediumNoopHandler,
    )
}
