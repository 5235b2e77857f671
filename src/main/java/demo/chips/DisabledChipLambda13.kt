/*
 * Draws a centred "Disabled" caption and, beside it, a medium Plain chip with enabled set to
 * false. A callback is still passed. Whether a disabled chip ever calls it is up to
 * GalaxyChips.Plain.
 */
package demo.chips

import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme

class DisabledChipLambda13 {

    companion object {
        val instance = DisabledChipLambda13()
    }

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Disabled",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "medium",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            enabled = false,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = DisabledChipOnClickLambda.instance,
        )
    }
}
