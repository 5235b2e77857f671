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
import w0.e3_2

/**
 * selected is a constant true and the handler below discards changes, so nothing here ever passes
 * a different value.
 */
internal val SelectedMediumChipIcon: @Composable RowScope.() -> Unit = {
    e3_2.b(
        "Selected",
        textAlign = TextAlign.d(),
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Outlined(
        title = "medium",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconAlignment = Alignment.RIGHT,
        selected = true,
        chipSize = GalaxyChipSizes.medium(),
        onChanged = SelectedMediumNoopHandler,
    )
}
