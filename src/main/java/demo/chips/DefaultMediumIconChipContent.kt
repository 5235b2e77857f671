package demo.chips

import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import app.state.Composable
import h0.RowScope
import l3.TextAlign
import res.Drawable
import app.ui.theme.GalaxyTheme
import w0.Text
import w2.painterResource

internal object DefaultMediumIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Default", color = GalaxyTheme.colors.text, textAlign = TextAlign.d(), style = GalaxyTheme.typography.captionRegular)
        // Outlined baseline: no state flag or colors are passed, so it shows the chip's defaults
        // for comparison with other states.
        GalaxyChips.Outlined(text = "medium", painter = painterResource(Drawable.icon_placeholder), iconAlignment = Alignment.LEFT, onSelectChange = UnusedChipOnClick, dimensions = GalaxyChipSizes.medium())
    }
}
