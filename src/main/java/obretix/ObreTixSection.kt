/*
 * Draws a notification topic section: a title with an optional copy button, a radio option, a
 * description and the section's rows. Spacings follow the window size class, as in ObreTix. Unlike
 * ObreTix, the rows are always shown and the radio cannot be tapped, so all state comes from the
 * caller.
 */
package obretix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import buttons.GalaxyButtons

/**
 * A notification topic section: a title with an optional copy button, a radio option with the
 * subtitle, a description, then the section's own rows (content).
 */
object ObreTixSection {
    @Composable
    fun section(
        modifier: Modifier = Modifier,
        title: String,
        subtitle: String,
        description: String,
        isFirstLinkEnabled: Boolean,
        isOptionRadioChecked: Boolean,
        isCopyButtonVisible: Boolean,
        onCopyButtonClicked: (Boolean) -> Unit,
        content: @Composable () -> Unit,
    ) {
        // Expanded gets the same spacings as Medium, because expanded() returns medium().
        val sizes = when (rememberScreenInfo().sizeInfo) {
            ScreenType.WindowSize.Compact -> ObreTixSizeProvider.compact()
            ScreenType.WindowSize.Expanded -> ObreTixSizeProvider.expanded()
            ScreenType.WindowSize.Medium -> ObreTixSizeProvider.medium()
        }
        Column(
            modifier = modifier.padding(
                horizontal = sizes.containerHorizontalPadding,
                vertical = sizes.containerVerticalPadding
            )
        ) {
            // The title's weight fills the row, which pushes the copy button to the end when it is
            // shown.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = title,
                    color = GalaxyTheme.colors.textPrimary,
                    style = GalaxyTheme.typography.cardTitle2
                )
                // Only when the button is hidden does the title take the whole row.
                if (isCopyButtonVisible) {
                    // Reports the radio option's state with the click.
                    GalaxyButtons.Tertiary(text = "Copier", onClick = { onCopyButtonClicked(isOptionRadioChecked) })
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With onClick null the radio only displays isOptionRadioChecked and handles no
                // clicks; enabled only changes how it looks.
                RadioButton(selected = isOptionRadioChecked, onClick = null, enabled = isFirstLinkEnabled)
                Text(text = subtitle, color = GalaxyTheme.colors.textPrimary, style = GalaxyTheme.typography.body16Regular)
            }
            // Spacings are chosen per size class: contentSpacer sits between the option and the
            // description, mainSpacer before the rows.
            Spacer(modifier = Modifier.height(sizes.contentSpacer))
            Text(text = description, color = GalaxyTheme.colors.textSecondary, style = GalaxyTheme.typography.captionRegular)
            Spacer(modifier = Modifier.height(sizes.mainSpacer))
            // Shown whatever the radio's state, unlike ObreTix, which hides its rows while
            // collapsed and switched off.
            content()
        }
    }
}
