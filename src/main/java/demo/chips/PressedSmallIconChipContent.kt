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

internal object PressedSmallIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Pressed", color = GalaxyTheme.colors.text, textAlign = TextAlign.d(), style = GalaxyTheme.typography.captionRegular)
        // Pressed is shown by passing liveChipColor() rather than a flag; this is the Live
        // counterpart of the outlined pressed sample.
        GalaxyChips.Live(text = "small", painter = painterResource(Drawable.icon_placeholder), iconAlignment = Alignment.LEFT, onSelectChange = UnusedChipOnClick, colors = liveChipColor(), dimensions = GalaxyChipSizes.small())
    }
}
