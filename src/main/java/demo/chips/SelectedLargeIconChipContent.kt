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

internal object SelectedLargeIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Selected", color = GalaxyTheme.colors.text, textAlign = TextAlign.d(), style = GalaxyTheme.typography.captionRegular)
        // selected is passed as a constant true and never changes, because the callback ignores
        // every Boolean it is given.
        GalaxyChips.Outlined(text = "Large", painter = painterResource(Drawable.icon_placeholder), iconAlignment = Alignment.LEFT, selected = true, onSelectChange = UnusedChipOnClick, dimensions = GalaxyChipSizes.large())
    }
}
