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

internal object DefaultSmallIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Default", color = GalaxyTheme.colors.text, textAlign = TextAlign.d(), style = GalaxyTheme.typography.captionRegular)
        // Baseline sample: no state flag or colors are passed, so the Live chip shows its own
        // defaults at small size.
        GalaxyChips.Live(text = "small", painter = painterResource(Drawable.icon_placeholder), iconAlignment = Alignment.LEFT, onSelectChange = UnusedChipOnClick, dimensions = GalaxyChipSizes.small())
    }
}
