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

internal object DisabledMediumIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Disabled", color = GalaxyTheme.colors.text, textAlign = TextAlign.d(), style = GalaxyTheme.typography.captionRegular)
        // Only enabled = false sets this sample apart from the default Live medium chip; the no-op
        // callback ignores selection changes.
        GalaxyChips.Live(text = "medium", painter = painterResource(Drawable.icon_placeholder), iconAlignment = Alignment.LEFT, enabled = false, onSelectChange = UnusedChipOnClick, dimensions = GalaxyChipSizes.medium())
    }
}
