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

internal object DisabledLargeIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Disabled", color = GalaxyTheme.colors.text, textAlign = TextAlign.d(), style = GalaxyTheme.typography.captionRegular)
        // enabled = false on an Outlined large chip; same label and callback pattern as the other
        // samples, differing only in this flag.
        GalaxyChips.Outlined(text = "Large", painter = painterResource(Drawable.icon_placeholder), iconAlignment = Alignment.LEFT, enabled = false, onSelectChange = UnusedChipOnClick, dimensions = GalaxyChipSizes.large())
    }
}
