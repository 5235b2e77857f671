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

internal object SelectedSmallIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Selected", color = GalaxyTheme.colors.text, textAlign = TextAlign.d(), style = GalaxyTheme.typography.captionRegular)
        // The Live chip stays selected: the constant true never changes, since the callback passed
        // here ignores the Boolean it receives.
        GalaxyChips.Live(text = "small", painter = painterResource(Drawable.icon_placeholder), iconAlignment = Alignment.LEFT, selected = true, onSelectChange = UnusedChipOnClick, dimensions = GalaxyChipSizes.small())
    }
}
