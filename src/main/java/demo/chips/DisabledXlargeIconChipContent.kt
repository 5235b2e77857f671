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

internal object DisabledXlargeIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Disabled", color = GalaxyTheme.colors.text, textAlign = TextAlign.d(), style = GalaxyTheme.typography.captionRegular)
        // The only Plain chip among these samples; disabled through enabled = false, with xlarge
        // dimensions and the shared no-op callback.
        GalaxyChips.Plain(text = "Xlarge", painter = painterResource(Drawable.icon_placeholder), iconAlignment = Alignment.LEFT, enabled = false, onSelectChange = UnusedChipOnClick, dimensions = GalaxyChipSizes.xlarge())
    }
}
