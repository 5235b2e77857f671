package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import design.R
import app.ui.theme.GalaxyTheme

object PressedLargeLeftIconChip {
    @Composable
    fun RowScope.content() {
        Text(
            "Pressed",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.textPrimary,
            style = GalaxyTheme.typography.captionBold,
        )

        // This differs from the Default large Live row only by colors = liveChipColor(). That
        // argument alone makes this row the Pressed one, without any real press.
        GalaxyChips.Live(
            icon = painterResource(R.drawable.icon_placeholder),
            text = "Large",
            iconPosition = IconAlignment.LEFT,
            colors = liveChipColor(),
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = { },
        )
    }
}
