/*
 * Draws a notification section whose rows hang on a switch. The spacings come from the window size
 * class, and the switch's state is owned by the caller. The section's rows appear when the section
 * is expanded or its switch is on.
 */
package obretix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

/**
 * A notification section with its own switch: a title, the switch's label (subtitle), a
 * description, then the section's rows (content) while it is expanded or switched on.
 */
object ObreTix {
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        title: String,
        subtitle: String,
        description: String,
        checked: Boolean,
        enabled: Boolean,
        expanded: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        content: @Composable () -> Unit,
    ) {
        // Picks spacings for the window class. Expanded gets the same values as Medium, because
        // expanded() returns medium().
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
            Text(text = title, color = GalaxyTheme.colors.textPrimary, style = GalaxyTheme.typography.cardTitle2)
            // The subtitle's weight takes the row's free width, which pushes the switch to the
            // end.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = subtitle,
                    color = GalaxyTheme.colors.textPrimary,
                    style = GalaxyTheme.typography.body16Regular
                )
                // The switch keeps no state: onCheckedChange only reports the new value, so the
                // caller must pass an updated checked for it to move.
                Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
            }
            Spacer(modifier = Modifier.height(sizes.contentSpacer))
            Text(text = description, color = GalaxyTheme.colors.textSecondary, style = GalaxyTheme.typography.captionRegular)
            Spacer(modifier = Modifier.height(sizes.mainSpacer))
            // Either flag is enough. For example, expanded false with checked true still shows the
            // rows, and both false hides them.
            if (expanded || checked) {
                content()
            }
        }
    }
}
