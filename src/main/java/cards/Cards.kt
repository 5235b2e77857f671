/*
 * Holds a Material card composable for a shortcut tile. It is a fixed 140 dp wide rounded card,
 * where a click anywhere calls onClick, with an icon stacked above a title.
 */
package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/**
 * The Galaxy cards that My Space shows.
 */
object Cards {

    /**
     * A shortcut card: an icon over its title, in [color]; the whole card is clickable.
     */
    @Composable
    fun SettingCard(
        title: String,
        painter: Painter,
        color: Color = GalaxyTheme.colors.surface,
        onClick: () -> Unit
    ) {
        // The corner radius and the inner padding both use the theme's dimension3 spacing, so
        // changing that token changes both.
        Card(
            modifier = Modifier.width(140.dp).clickable { onClick() },
            backgroundColor = color,
            shape = androidx.compose.foundation.shape.RoundedCornerShape(GalaxyTheme.spacing.dimension3.dp)
        ) {
            Column(modifier = Modifier.padding(GalaxyTheme.spacing.dimension3.dp)) {
                // Color.Unspecified leaves the painter's own colours untinted. The 32 dp icon has
                // no content description, so only the title is announced.
                Icon(painter = painter, contentDescription = null, modifier = Modifier.size(32.dp), tint = Color.Unspecified)
                Text(text = title, color = GalaxyTheme.colors.textPrimary, style = GalaxyTheme.typography.body16Regular)
            }
        }
    }
}
