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

internal object PressedLargeIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Pressed", color = GalaxyTheme.colors.text, textAlign = TextAlign.d(), style = GalaxyTheme.typography.captionRegular)
        // No pressed flag is passed; the pressed look rests on outlinedChipColor() alone, so
        // changing those colors changes this sample.
        GalaxyChips.Outlined(text = "Large", painter = painterResource(Drawable.icon_placeholder), iconAlignment = Alignment.LEFT, onSelectChange = UnusedChipOnClick, colors = outlinedChipColor(), dimensions = GalaxyChipSizes.large())
    }
}
